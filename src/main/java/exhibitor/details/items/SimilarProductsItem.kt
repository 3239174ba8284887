/*
 * Wraps one ProductSection as an item of type DetailItem.
 */
package exhibitor.details.items

import app.productlist.ProductSection

data class SimilarProductsItem(val section: ProductSection) : DetailItem()
