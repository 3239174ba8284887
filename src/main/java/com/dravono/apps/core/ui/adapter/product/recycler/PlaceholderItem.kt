/*
 * Stateless singleton row that the adapter draws as a product-shaped shimmer.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

object PlaceholderItem : ListItem()
