/*
 * Carries the people list's arguments in and out of a Bundle. toBundle and fromBundle use the same
 * five keys, so a round trip gives back an equal object.
 */
package com.dravono.apps.feature.people.list.list

import android.os.Bundle

/**
 * Arguments of the people list (people_list_graph's start destination), under the keys
 * PeopleListFragment reads.
 */
data class NavigationEvent(
    val viewId: String,
    val eventId: String,
    val eventName: String,
    val title: String,
    val color: Int,
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("view_id", viewId)
        result.putString("event_id", eventId)
        result.putString("event_name", eventName)
        // The title is stored under the "label" key, and fromBundle reads it back from "label"
        // too.
        result.putString("label", title)
        result.putInt("color", color)
        return result
    }

    companion object {
        /**
         * Each string must be present, or the !! operator throws NullPointerException; a missing
         * color reads as 0, getInt's default.
         */
        fun fromBundle(bundle: Bundle) = NavigationEvent(
            viewId = bundle.getString("view_id")!!,
            eventId = bundle.getString("event_id")!!,
            eventName = bundle.getString("event_name")!!,
            title = bundle.getString("label")!!,
            color = bundle.getInt("color"),
        )
    }
}
