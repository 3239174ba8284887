package com.dravono.apps.core.ui.adapter.product.recycler

/**
 * Product list shown as a horizontal slider.
 *
 * @param products List of products to show.
 * @param hasMore True if there are more products to show.
 */
data class HorizontalProductList(
    val products: List<Product>,
    val hasMore: Boolean,
) : ListItem() {

    /**
     * Returns a copy; every product with this id gets the new bookmark flag, others are kept.
     */
    fun withProductStatus(id: String, bookmarked: Boolean): HorizontalProductList {
        return copy(
            products = products.map {
                if (it.id == id) it.copy(isBookmarked = bookmarked) else it
            }
        )
    }

    /**
     * Matches by id, not equality; an unknown id leaves the list unchanged.
     */
    fun replaceProduct(product: Product): HorizontalProductList {
        return copy(
            products = products.map {
                if (it.id == product.id) product else it
            }
        )
    }
}
