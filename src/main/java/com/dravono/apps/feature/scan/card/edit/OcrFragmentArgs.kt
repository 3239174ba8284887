/*
 * Reads the OCR screen's arguments from a Bundle. Both URIs must be present or !! throws, eventId
 * may be null, and a missing fromScan reads as false.
 */
package com.dravono.apps.feature.scan.card.edit

import android.os.Bundle

/**
 * Arguments of the OCR screen, as CropCardFragmentDirections.actionFromCropToOcr puts them.
 */
data class OcrFragmentArgs(
    val cardUri: String,
    val eventId: String?,
    val fromScan: Boolean,
    val originalCardUri: String,
) {
    companion object {
        fun fromBundle(bundle: Bundle) = OcrFragmentArgs(
            cardUri = bundle.getString("cardUri")!!,
            eventId = bundle.getString("eventId"),
            fromScan = bundle.getBoolean("fromScan"),
            originalCardUri = bundle.getString("originalCardUri")!!,
        )
    }
}
