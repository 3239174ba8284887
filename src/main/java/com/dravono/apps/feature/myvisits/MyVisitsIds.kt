package com.dravono.apps.feature.myvisits

/**
 * View and menu ids of the my visits feature.
 */
object MyVisitsIds {
    val export = R.id.export
    val actionSendRequest = R.id.actionSendRequest
    val meetingSlotsFragment = R.id.selectSlotFragment
    val meetingPlacesFragment = R.id.selectPlaceFragment
}
