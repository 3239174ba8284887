/*
 * Builds the navigation action that opens the products screen for a given exhibitor, event and
 * category. ActionProducts is private, so callers get it only as NavDirections through
 * actionProducts, and its action id is always R.id.action_products.
 */
package com.dravono.apps.feature.bravano.products

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.feature.bravano.R

class ExhibitorProductsFragmentDirections private constructor() {
    private data class ActionProducts(
        val exhibitorId: String,
        val rootCategoryId: String?,
        val categoryId: String?,
        val categoryName: String,
        val eventId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_products

        /**
         * Builds a new Bundle on each read, with one string per property under the property's
         * name; null root and category ids are stored as null values.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("exhibitorId", this.exhibitorId)
            result.putString("rootCategoryId", this.rootCategoryId)
            result.putString("categoryId", this.categoryId)
            result.putString("categoryName", this.categoryName)
            result.putString("eventId", this.eventId)
            return result
        }
    }

    companion object {
        fun actionProducts(
            exhibitorId: String,
            rootCategoryId: String?,
            categoryId: String?,
            categoryName: String,
            eventId: String,
        ): NavDirections = ActionProducts(
            exhibitorId,
            rootCategoryId,
            categoryId,
            categoryName,
            eventId
        )
    }
}
