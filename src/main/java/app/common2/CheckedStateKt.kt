package app.common2

import android.widget.CompoundButton

/**
 * Writes isChecked only on a real change, so equal values never reach the button.
 */
fun CompoundButton.setCheckedSafely(checked: Boolean) {
    // Only touch the button when the state actually changes
    if (isChecked != checked) isChecked = checked
}
