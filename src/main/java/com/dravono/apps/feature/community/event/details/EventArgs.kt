/*
 * Reads the event page's navigation arguments out of a Bundle into one value; each field takes the
 * string under its own key, and an absent key leaves that field null.
 */
package com.dravono.apps.feature.community.event.details

import android.os.Bundle

/**
 * Arguments of the event page, as CommunityFragmentDirections.actionEventDetails and
 * EventListFragmentDirections.actionEventDetails put them: the event and the target to open in it.
 */
data class EventArgs(
    val eventId: String?,
    val slug: String?,
    val eventName: String?,
    val exhibitorId: String?,
    val planningId: String?,
    val productId: String?,
    val personId: String?,
    val linkId: String?,
    val subId: String?,
    val bravanoId: String?,
    val listId: String?,
    val peopleId: String?,
    val sessionId: String?,
) {
    companion object {
        /**
         * Field names and bundle keys differ: planningId reads sessionId, sessionId reads
         * planningsViewId, linkId reads chatroomViewId, subId reads categoryId and listId reads
         * productsViewId. A new argument must use the key the navigation actions write.
         */
        fun fromBundle(bundle: Bundle) = EventArgs(
            eventId = bundle.getString("eventId"),
            slug = bundle.getString("eventSlug"),
            eventName = bundle.getString("eventName"),
            exhibitorId = bundle.getString("exhibitorId"),
            planningId = bundle.getString("sessionId"),
            productId = bundle.getString("productId"),
            personId = bundle.getString("personId"),
            linkId = bundle.getString("chatroomViewId"),
            subId = bundle.getString("categoryId"),
            bravanoId = bundle.getString("bravanoViewId"),
            listId = bundle.getString("productsViewId"),
            peopleId = bundle.getString("peopleViewId"),
            sessionId = bundle.getString("planningsViewId"),
        )
    }
}
