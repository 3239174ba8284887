/*
 * Holds the search menu's resource id from R.
 */
package res

object MenuResources {
    val search = R.menu.menu_search
}
