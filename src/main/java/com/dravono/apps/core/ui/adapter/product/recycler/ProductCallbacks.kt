/*
 * Events that product view holders report for a single product.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

interface ProductCallbacks {
    fun onBookmarkClick(product: Product)
    fun onItemClick(product: Product)
}
