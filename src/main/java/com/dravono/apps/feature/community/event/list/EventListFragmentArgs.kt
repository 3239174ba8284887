/*
 * Reads the required event group from a Bundle; a missing or wrongly typed value fails at once.
 */
package com.dravono.apps.feature.community.event.list

import android.os.Bundle
import com.dravono.apps.feature.community.model.EventGroupType

/**
 * The event group a list shows, under the "type" key CommunityFragmentDirections.actionSeeMore
 * writes.
 */
data class EventListFragmentArgs(val groupType: EventGroupType) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventListFragmentArgs {
            // The one-argument getSerializable is deprecated, hence the suppression; the as? cast
            // turns a value of another type into null, which requireNotNull rejects with an
            // IllegalArgumentException.
            @Suppress("DEPRECATION")
            val type = requireNotNull(bundle.getSerializable("type") as? EventGroupType) {
                "Required argument \"type\" is missing"
            }
            return EventListFragmentArgs(type)
        }
    }
}
