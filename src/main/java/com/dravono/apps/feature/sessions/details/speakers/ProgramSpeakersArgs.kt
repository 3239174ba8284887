package com.dravono.apps.feature.sessions.details.speakers

import android.os.Bundle

/**
 * The speakers page's arguments: the session whose speakers are listed and the page title.
 */
data class ProgramSpeakersArgs(val programId: String, val title: String) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramSpeakersArgs =
            ProgramSpeakersArgs(bundle.getString("programId")!!, bundle.getString("title").orEmpty())
    }
}
