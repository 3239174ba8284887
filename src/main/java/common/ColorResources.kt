/*
 * Exposes the color resource id used as the dialog background.
 */
package common

object ColorResources {
    val dialogBackground = R.color.event_advertisement_background
}
