package com.dravono.apps.feature.sessions.details

import android.os.Bundle

/**
 * The arguments of a session's linked exhibitors page.
 */
data class MapPresenter(val programId: String, val eventId: String) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapPresenter =
            MapPresenter(bundle.getString("programId")!!, bundle.getString("eventId")!!)
    }
}
