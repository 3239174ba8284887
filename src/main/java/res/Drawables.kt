/*
 * Groups three drawable ids from R under their R names.
 */
package res

object Drawables {
    val tile_background = R.drawable.tile_background
    val button_ripple = R.drawable.button_ripple
    val event_image_placeholder = R.drawable.event_image_placeholder
}
