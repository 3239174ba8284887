package com.dravono.apps.feature.items.details

import com.dravono.apps.android.coreapi.ProductQuery

import exhibitor.details.items.DetailItem

class ProductSectionsBuilder(
    private val summarySectionGenerator: ProductInfoMapper,
    private val infoSectionGenerator: ProductFieldsMapper,
    private val exhibitorSectionGenerator: ProductBravanoMapper,
    private val similarProductsSectionGenerator: SimilarProductsConverter
) {
    /**
     * At most four entries, one per mapper that has something to show, in display order: summary,
     * fields, bravano, similar products.
     */
    fun createSections(data: ProductQuery.Data, eventId: String): List<DetailItem> {
        val product = data.product
        return listOfNotNull(
            summarySectionGenerator.map(product),
            infoSectionGenerator.toFieldsSection(product),
            exhibitorSectionGenerator.toBravanoSummary(product, eventId),
            similarProductsSectionGenerator.mapSimilarProducts(product)
        )
    }
}
