package com.dravono.apps.feature.people.list.list

import android.os.Bundle

/**
 * Arguments of the online people list, under the keys PeopleListDirections.actionOnlinePeople
 * writes.
 */
data class OnlinePeopleListArgs(val eventId: String, val viewId: String) {
    companion object {
        fun fromBundle(bundle: Bundle) = OnlinePeopleListArgs(
            eventId = bundle.getString("eventId")!!,
            viewId = bundle.getString("viewId")!!,
        )
    }
}
