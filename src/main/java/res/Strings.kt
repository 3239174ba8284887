package res

object Strings {
    val items = R.string.items
    val preference_category_visitors = R.string.preference_category_visitors
    val recommended_products = R.string.recommended_products
}
