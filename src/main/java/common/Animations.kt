/*
 * Exposes the style resource id used for dialog animations.
 */
package common

object Animations {
    val dialog = R.style.EventDialogAnimation
}
