package com.dravono.apps.feature.myvisits

/**
 * View and menu ids of the my visits feature.
 */
object MyVisitsIds {
    val export = R.id.export
}
