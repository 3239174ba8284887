/*
 * Builds the navigation action from the products list to the recommended products destination,
 * packing the view, category and event ids and the grid flag into a Bundle.
 */
package com.dravono.apps.feature.items.list

import android.os.Bundle

import androidx.navigation.NavDirections

import res.CoreIds

class ProductsFragmentDirections {
    private data class ActionRecommendedProducts(
        val viewId: String,
        val categoryId: String?,
        val eventId: String,
        val isGrid: Boolean
    ) : NavDirections {
        override val actionId: Int = CoreIds.recommendedProducts

        /**
         * The bundle is rebuilt on each read. Because this is a data class, two actions built from
         * equal values compare equal.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("viewId", this.viewId)
                __result.putString("categoryId", this.categoryId)
                __result.putString("eventId", this.eventId)
                __result.putBoolean("isGrid", this.isGrid)
                return __result
            }
    }

    companion object {
        /**
         * Returns the private action type as NavDirections, so callers see only its action id and
         * arguments.
         */
        fun actionRecommendedProducts(
            viewId: String,
            categoryId: String?,
            eventId: String,
            isGrid: Boolean
        ): NavDirections = ActionRecommendedProducts(viewId, categoryId, eventId, isGrid)
    }
}
