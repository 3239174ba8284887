/*
 * Wraps a ProductSection as a Section subtype for section lists.
 */
package ui.sections

import app.productlist.ProductSection

data class ProductsSectionWrapper(
    val wrapped: ProductSection
) : Section()
