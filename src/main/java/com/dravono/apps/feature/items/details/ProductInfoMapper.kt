/*
 * Converts a product query result into the details screen's summary item, choosing one lead image
 * and passing the other media as extra images.
 */
package com.dravono.apps.feature.items.details

import com.dravono.apps.android.coreapi.ProductQuery
import exhibitor.details.items.SummaryItem

class ProductInfoMapper() {

    fun map(product: ProductQuery.Product): SummaryItem {
        val category = product.category
        // When imageUrl is null, the first media entry becomes the lead image.
        val initialImage = product.imageUrl ?: product.media.firstOrNull()

        // additionalImages always drops media[0], even when imageUrl was set. With imageUrl null
        // and media [a, b, c] you get image a plus [b, c]. With imageUrl x and media [a, b] you
        // get x plus [b].
        return SummaryItem(
            title = product.name,
            categoryName = category?.name,
            isBookmarked = product.isBookmarked,
            imageUrl = initialImage,
            additionalImages = product.media.drop(1)
        )
    }
}
