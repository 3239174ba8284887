package com.dravono.apps.feature.sessions.list

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The arguments of the program list: its view, event, title and toolbar colour.
 */
data class Args(val viewId: String, val eventId: String, val label: String, val color: Int) {

    fun toBundle(): Bundle = bundleOf("viewId" to viewId, "eventId" to eventId, "label" to label, "color" to color)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Args =
            Args(bundle.getString("viewId")!!, bundle.getString("eventId")!!, bundle.getString("label")!!, bundle.getInt("color"))
    }
}
