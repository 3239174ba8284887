/*
 * Maps each category's basic product info through ProductMapper and wraps the resulting
 * ProductSection for the list.
 */
package app.exhibitor.convert

import app.productlist.ProductSection
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper
import ui.sections.ProductsSectionWrapper as ProductsSection

/**
 * One products section per category of the exhibitor that has products, in the order received.
 */
class ProductsGenerator(private val productConverter: ProductMapper) {
    /**
     * Returns an empty array when no category has products.
     */
    fun buildProducts(products: ExhibitorQuery.Products): Array<ProductsSection> =
        products.subcategories.categories
            .filter { it.products.isNotEmpty() }
            .map {
                val category = it.category.fragments.productCategory
                // The last argument is true when the category has more products than the response
                // carries: productCount 12 with 5 listed gives true, while 5 with 5 gives false.
                ProductsSection(
                    ProductSection(
                        category.id,
                        category.name,
                        it.products.map { product -> productConverter.map(product.fragments.productBasicInfo) },
                        it.productCount,
                        it.productCount > it.products.size
                    )
                )
            }
            .toTypedArray()
}
