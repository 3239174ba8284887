/*
 * Converts a ProductBasicInfo into a Product; the field mapping matches Product.fromBasicInfo,
 * offered as an instance so it can be passed around.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo

class ProductMapper {
    fun map(info: ProductBasicInfo) = Product(
        id = info.id,
        name = info.name,
        description = info.description,
        image = info.imageUrl,
        isBookmarked = info.isBookmarked,
        bravano = info.bravano.map { it.name },
        category = info.category?.name,
    )
}
