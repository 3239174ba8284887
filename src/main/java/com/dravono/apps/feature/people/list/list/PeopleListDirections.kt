/*
 * Builds the navigation actions this list screen can fire, each pairing a fixed action id from
 * PeopleResourceIds with an argument Bundle. The factory methods hide the private data classes, so
 * callers only see NavDirections. Each arguments getter builds a new Bundle on every access.
 */
package com.dravono.apps.feature.people.list.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.feature.people.PeopleResourceIds

class PeopleListDirections {

    companion object ActionFactory {

        fun actionSearchCriteria(eventId: String): NavDirections = ActionSearchCriteria(eventId)

        fun actionOnlinePeople(eventId: String, viewId: String): NavDirections = ActionOnlinePeople(eventId, viewId)
    }

    /**
     * Action to the search criteria screen.
     */
    private data class ActionSearchCriteria(val eventId: String) : NavDirections {

        override val actionId: Int
            get() = PeopleResourceIds.actionSearchCriteria

        /**
         * The keys are the literal strings "eventId" and "viewId", so a destination must read
         * exactly these names to get the values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("eventId", this.eventId)
                return result
            }
    }

    /**
     * Action to the online people screen.
     */
    private data class ActionOnlinePeople(
        val eventId: String,
        val viewId: String,
    ) : NavDirections {

        override val actionId: Int
            get() = PeopleResourceIds.actionOnlinePeople

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("eventId", this.eventId)
                result.putString("viewId", this.viewId)
                return result
            }
    }
}
