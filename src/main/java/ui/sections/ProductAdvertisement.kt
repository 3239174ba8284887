/*
 * Card advertising a product with an image; its id becomes the cardId.
 */
package ui.sections

import com.dravono.apps.core.ui.adapter.product.recycler.Product

data class ProductAdvertisement(
    private val id: String,
    val imageUrl: String,
    val product: Product
) : Card(id)
