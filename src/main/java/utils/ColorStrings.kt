package utils

import androidx.annotation.ColorInt

/**
 * The colour as "#AARRGGBB".
 */
fun @receiver:ColorInt Int.colorToString(): String = String.format("#%08X", this)
