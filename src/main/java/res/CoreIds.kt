/*
 * Exposes three view ids from R under one object for shared use.
 */
package res

object CoreIds {
    val recommendedProducts = R.id.recommendedProducts
    val myVisits = R.id.myVisits
    val title = R.id.title
}
