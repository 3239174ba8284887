package com.dravono.apps.feature.people.list.list

import android.os.Bundle

/**
 * Arguments of the matchmaking help screen: the title of the list it explains.
 */
data class PeopleHelpArgs(val title: String) {
    companion object {
        fun fromBundle(bundle: Bundle) = PeopleHelpArgs(bundle.getString("title")!!)
    }
}
