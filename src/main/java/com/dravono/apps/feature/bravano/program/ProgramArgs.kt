package com.dravono.apps.feature.bravano.program

import android.os.Bundle
import com.dravono.apps.core.ui.adapter.program.ProgramFormat

/**
 * Arguments of the exhibitor's program list. format is the ProgramFormat name; without it the
 * list shows every format but on-demand.
 */
data class ProgramArgs(
    val exhibitorId: String,
    val eventId: String,
    val format: ProgramFormat
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramArgs = ProgramArgs(
            requireNotNull(bundle.getString("exhibitorId")) { "Required argument \"exhibitorId\" is missing" },
            requireNotNull(bundle.getString("eventId")) { "Required argument \"eventId\" is missing" },
            bundle.getString("format")?.let { ProgramFormat.valueOf(it) } ?: ProgramFormat.UNKNOWN
        )
    }
}
