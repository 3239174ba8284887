package views

import android.view.View

/**
 * Fades the view in from transparent over duration milliseconds, making it visible first.
 */
fun View.showAnimated(duration: Long) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(duration).start()
}

/**
 * Fades the view out, then makes it gone.
 */
fun View.hideAnimated() {
    animate().cancel()
    animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE }.start()
}
