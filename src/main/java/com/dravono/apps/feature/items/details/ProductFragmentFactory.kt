/*
 * Supplies product detail pages to the carousel, with count and ids read from the product list and
 * ids parsed by CollectionUtils.parseId. It is Serializable so it can ride in the carousel's
 * navigation arguments.
 */
package com.dravono.apps.feature.items.details

import androidx.annotation.Keep
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import utils.CollectionUtils
import java.io.Serializable

@Keep
data class ProductFragmentFactory(
    private val products: List<Product>,
    private val eventId: String?,
    private val displayHintAt: Int = 0
) : FragmentFactory, Serializable {
    override fun getCount(): Int = products.size

    override fun getItemId(position: Int): Long {
        // An out-of-range position returns -1 instead of throwing.
        return if (position < 0 || position > products.lastIndex) -1
        else CollectionUtils.parseId(products[position].id)
    }

    override fun contains(itemId: Long): Boolean {
        return products.any { product ->
            itemId == CollectionUtils.parseId(product.id)
        }
    }

    override fun remove(position: Int) {
        TODO("Operation not supported!")
    }

    override fun createFragment(position: Int): ProductDetailsFragment {
        // There is no bounds check here, and only the page at displayHintAt gets displayHint set
        // to true.
        return ProductDetailsFragment.createInstance(
            products[position],
            eventId, displayHint = position == displayHintAt
        )
    }
}
