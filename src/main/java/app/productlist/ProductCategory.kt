package app.productlist

/**
 * Holds one product category's id, name, color int and optional image.
 */
data class ProductCategory(
    val id: String,
    val name: String,
    val color: Int,
    val image: String?
)
