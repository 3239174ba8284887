/*
 * Accepts input whose length lies in the inclusive range minLength..maxLength; maxLength defaults
 * to Int.MAX_VALUE.
 */
package validation

import com.dravono.apps.core.ui.widget.ValidableEditText

class LengthRangeValidator(
    private val minLength: Int,
    private val maxLength: Int = Int.MAX_VALUE
) : ValidableEditText.Validator {
    override fun validate(input: CharSequence): Boolean {
        return (input.length in minLength..maxLength)
    }
}
