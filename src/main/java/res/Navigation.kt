/*
 * Holds the products navigation graph's id from R.
 */
package res

object Navigation {
    val products_graph = R.navigation.products_graph
}
