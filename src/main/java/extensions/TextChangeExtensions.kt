/*
 * Registers listener through addDebouncedTextListener with one fixed 300 ms interval for every
 * caller.
 */
package extensions

import android.widget.TextView
import app.imagepicker.addDebouncedTextListener

private const val TEXT_CHANGE_DEBOUNCE_MS = 300L

fun TextView.afterTextChangeDebounce(listener: (CharSequence) -> Unit) =
    addDebouncedTextListener(TEXT_CHANGE_DEBOUNCE_MS, listener)
