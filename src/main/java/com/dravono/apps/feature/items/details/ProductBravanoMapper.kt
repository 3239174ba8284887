package com.dravono.apps.feature.items.details

import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection
import exhibitor.details.items.BravanoSection
import bravano.ExhibitorMapper

class ProductBravanoMapper(
    private val exhibitorConverter: ExhibitorMapper
) {
    fun toBravanoSummary(
        product: ProductQuery.Product,
        eventId: String
    ): BravanoSection? {
        // With 6 bravano, 4 are shown and "see more" is on; with exactly 4 it stays off.
        val shouldDisplaySeeMore = product.bravano.size > 4
        // Returns null when the product has no bravano, so no empty section is built.
        return product.bravano.take(4)
            .map { exhibitorConverter.toExhibitor(it.fragments.basicExhibitorInfo, eventId) }
            .takeIf { it.isNotEmpty() }
            ?.let { bravano ->
                BravanoSection(
                    LinkedBravanoSection(
                        bravano = bravano,
                        shouldDisplaySeeMore = shouldDisplaySeeMore
                    )
                )
            }
    }
}
