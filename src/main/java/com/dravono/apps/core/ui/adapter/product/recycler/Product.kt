package com.dravono.apps.core.ui.adapter.product.recycler

import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.core.ui.base.HasId

/**
 * List row for one product. Bravano are reduced to their names, and category is null when the
 * source has none.
 */
data class Product(
    override val id: String,
    val name: String,
    val description: String?,
    val image: String?,
    val isBookmarked: Boolean,
    val bravano: List<String>,
    val category: String?,
) : ListItem(), HasId {
    companion object {
        /**
         * Same mapping as ProductMapper.map. A field change must be made in both places.
         */
        fun fromBasicInfo(info: ProductBasicInfo) = Product(
            id = info.id,
            name = info.name,
            description = info.description,
            image = info.imageUrl,
            isBookmarked = info.isBookmarked,
            bravano = info.bravano.map { it.name },
            category = info.category?.name,
        )
    }
}
