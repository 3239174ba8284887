package com.dravono.apps.feature.sessions.linked

import android.os.Bundle

/**
 * The linked sessions page's arguments: the session whose linked sessions are listed, and the
 * page title.
 */
data class LinkedProgramListArgs(val filterId: String, val title: String) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkedProgramListArgs =
            LinkedProgramListArgs(bundle.getString("filterId")!!, bundle.getString("title").orEmpty())
    }
}
