/*
 * Groups six string ids from R under their R names. They cover the items label, recommended
 * products, the visitors preference category and the bookmark-products hint.
 */
package res

object Strings {
    val items = R.string.items
    val preference_category_visitors = R.string.preference_category_visitors
    val recommended_products = R.string.recommended_products
    val hints_action = R.string.hints_action
    val hints_bookmark_products_text = R.string.hints_bookmark_products_text
    val hints_bookmark_products_title = R.string.hints_bookmark_products_title
}
