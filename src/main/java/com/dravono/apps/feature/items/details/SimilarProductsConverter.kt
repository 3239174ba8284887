/*
 * Builds the recommended products section for a product's details from its similar products,
 * keeping at most five entries, or returns null when none remain.
 */
package com.dravono.apps.feature.items.details

import res.Strings
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper
import exhibitor.details.items.SimilarProductsItem
import app.productlist.ProductSection
import resources.StringResourceProvider
import util.nullIfEmpty

class SimilarProductsConverter(
    private val stringResourceProvider: StringResourceProvider,
    private val productConverter: ProductMapper
) {

    fun mapSimilarProducts(product: ProductQuery.Product): SimilarProductsItem? {
        // Every similar product is mapped before take(5) keeps the first five, so with seven
        // similar products all seven are converted but only five are kept. An empty result ends
        // the method with null.
        val products = product.similarProducts
            .map { productConverter.map(it.fragments.productBasicInfo) }
            .take(5)
            .nullIfEmpty()
            ?: return null

        // The count passed is the list's size, so it is between 1 and 5 here.
        val section = ProductSection(null, stringResourceProvider.getString(Strings.recommended_products), products, products.size, false)
        return SimilarProductsItem(section)
    }
}
