/*
 * Builds the global navigation action to the schedule-meeting flow; the private constructor leaves
 * the companion function as the only way in.
 */
package com.dravono.apps.feature.people.connection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.feature.people.R

class ConnectionRequestFragmentDirections private constructor() {
    companion object {
        fun actionGlobalScheduleMeetingFlowFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_scheduleMeetingFlowFragment)
    }
}
