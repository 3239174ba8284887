package com.dravono.apps.feature.myvisits

/**
 * Layout ids of the my visits feature.
 */
object MyVisitsLayouts {
    val schedule_item_shimmer = R.layout.schedule_item_shimmer
    val SLOTS_GROUP = R.layout.slots_group
    val SLOT_BUTTON = R.layout.slot_button
}
