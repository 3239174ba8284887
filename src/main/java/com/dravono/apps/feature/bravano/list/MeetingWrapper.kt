package com.dravono.apps.feature.bravano.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.android.gulfood.R

/**
 * Where the exhibitor list navigates: the exhibitor carousel.
 */
object MeetingWrapper {
    fun toExhibitorDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_exhibitor_bravano)
}
