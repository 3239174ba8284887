/*
 * Builds the navigation directions for the event details action, carrying up to fourteen optional
 * string arguments. The companion factory is the only way to create them, and it returns the
 * private data class as a plain NavDirections. Navigation reads the action id and the argument
 * Bundle, which is rebuilt from the stored fields on each access.
 */
package com.dravono.apps.feature.community.event.list

import android.os.Bundle
import androidx.navigation.NavDirections
import res.ResourceIds

class EventListFragmentDirections {
    /**
     * Being a data class, two directions with the same argument values compare equal.
     */
    private data class ActionEventDetails(
        val eventId: String? = null,
        val eventSlug: String? = null,
        val eventName: String? = null,
        val communityId: String? = null,
        val productId: String? = null,
        val exhibitorId: String? = null,
        val sessionId: String? = null,
        val personId: String? = null,
        val productsViewId: String? = null,
        val bravanoViewId: String? = null,
        val peopleViewId: String? = null,
        val planningsViewId: String? = null,
        val categoryId: String? = null,
        val chatroomViewId: String? = null,
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionEventDetails

        /**
         * Every key is written even when its value is null, so the destination finds a null entry
         * rather than a missing key; the key strings must match the destination's argument names
         * exactly.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("eventId", eventId)
                putString("eventSlug", eventSlug)
                putString("eventName", eventName)
                putString("communityId", communityId)
                putString("productId", productId)
                putString("exhibitorId", exhibitorId)
                putString("sessionId", sessionId)
                putString("personId", personId)
                putString("productsViewId", productsViewId)
                putString("bravanoViewId", bravanoViewId)
                putString("peopleViewId", peopleViewId)
                putString("planningsViewId", planningsViewId)
                putString("categoryId", categoryId)
                putString("chatroomViewId", chatroomViewId)
            }
        }
    }

    companion object {
        /**
         * Arguments are passed to the constructor by position, so their order here must match the
         * constructor's; swapping productId and exhibitorId, for example, would silently swap
         * their values in the Bundle.
         */
        fun actionEventDetails(
            eventId: String? = null,
            eventSlug: String? = null,
            eventName: String? = null,
            communityId: String? = null,
            productId: String? = null,
            exhibitorId: String? = null,
            sessionId: String? = null,
            personId: String? = null,
            productsViewId: String? = null,
            bravanoViewId: String? = null,
            peopleViewId: String? = null,
            planningsViewId: String? = null,
            categoryId: String? = null,
            chatroomViewId: String? = null,
        ): NavDirections =
            ActionEventDetails(
                eventId, eventSlug, eventName, communityId, productId, exhibitorId, sessionId, personId, productsViewId,
                bravanoViewId, peopleViewId, planningsViewId, categoryId, chatroomViewId
            )
    }
}
