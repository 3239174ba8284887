/*
 * Exposes the event loading row's layout id under a shorter name.
 */
package res

object LayoutResources {
    val itemLoading = R.layout.item_event_loading
}
