package com.dravono.apps.feature.myvisits

/**
 * Layout ids of the my visits slot picker.
 */
object LayoutIds {
    val SLOTS_GROUP = R.layout.slots_group
    val SLOT_BUTTON = R.layout.slot_button
}
