/*
 * Holds one titled block of products, with a total count for the header and a flag for a see-more
 * button.
 */
package app.productlist

import com.dravono.apps.core.ui.adapter.product.recycler.Product

data class ProductSection(
    val categoryId: String?,
    val header: String,
    val products: List<Product>,
    val totalCount: Int,
    val hasMore: Boolean
)
