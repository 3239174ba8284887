package com.dravono.apps.feature.scan.card.crop

import android.os.Bundle

/**
 * Arguments of the crop screen, as ScanDirections.toCrop and OcrFragmentDirections.create put them.
 */
data class CropCardFragmentArgs(
    val cardUri: String,
    val eventId: String?,
    val originalCardUri: String,
) {
    companion object {
        fun fromBundle(bundle: Bundle) = CropCardFragmentArgs(
            cardUri = bundle.getString("cardUri")!!,
            eventId = bundle.getString("eventId"),
            originalCardUri = bundle.getString("originalCardUri")!!,
        )
    }
}
