/*
 * Holds the product list menu's resource id from R.
 */
package res

object MenuRes {
    val productList = R.menu.product_list
}
