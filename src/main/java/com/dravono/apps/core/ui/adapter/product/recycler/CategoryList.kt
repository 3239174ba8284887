/*
 * Wraps all categories so they appear as one entry in the list.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import app.productlist.ProductCategory

data class CategoryList(
    val categories: List<ProductCategory>,
) : ListItem()
