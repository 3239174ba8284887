package com.dravono.apps.feature.bravano.products

import android.os.Bundle

/**
 * Arguments of the exhibitor's product list, under the keys ExhibitorProductsFragmentDirections and
 * ExhibitorNavigation write. categoryName is absent when the list opens from the exhibitor page.
 */
data class ExhibitorProductsFragmentArgs(
    val exhibitorId: String,
    val rootCategoryId: String?,
    val categoryId: String?,
    val categoryName: String?,
    val eventId: String
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorProductsFragmentArgs = ExhibitorProductsFragmentArgs(
            requireNotNull(bundle.getString("exhibitorId")) { "Required argument \"exhibitorId\" is missing" },
            bundle.getString("rootCategoryId"),
            bundle.getString("categoryId"),
            bundle.getString("categoryName"),
            requireNotNull(bundle.getString("eventId")) { "Required argument \"eventId\" is missing" }
        )
    }
}
