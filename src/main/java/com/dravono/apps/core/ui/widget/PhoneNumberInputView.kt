/*
 * Wraps a phone number EditText and a CountryCodePicker, and tints the number container with the
 * error color while a non-empty entry is invalid. The init block inflates the layout, reads the
 * hint attribute and links the EditText to the picker. It then registers this view as the picker's
 * validity listener, applies the starting state and re-checks on every text change. The number
 * getters return picker values only once something non-blank is typed; otherwise they return null.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.EventAdapter
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.colorEditText
import app.imagepicker.getColorCompat
import app.imagepicker.inflateLayout
import app.imagepicker.addTextListener
import extensions.toColorStateList
import com.hbb20.CountryCodePicker

class PhoneNumberInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), CountryCodePicker.PhoneNumberValidityChangeListener {

    private val defaultBackgroundTint: ColorStateList

    init {
        inflateLayout(LayoutIds.phone_number_input_view, true)
        // Holds the error color as a tint list, which onValidityChanged applies to mark invalid
        // input.
        defaultBackgroundTint = context.getColorCompat(ColorRes.error).toColorStateList()

        val a =
            context.theme.obtainStyledAttributes(attributeSet, EventAdapter.PhoneNumberInputView, defStyleAttr, 0)

        try {
            findViewById<EditText>(Ids.phoneNumberInput).hint = a.getString(EventAdapter.PhoneNumberInputView_hint)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the hint throws.
            a.recycle()
        }

        // The picker reads the carrier number from this EditText, so its full-number getters and
        // validity checks reflect what the user types.
        findViewById<CountryCodePicker>(Ids.countryCodePicker).registerCarrierNumberEditText(findViewById<EditText>(Ids.phoneNumberInput))
        findViewById<CountryCodePicker>(Ids.countryCodePicker).setPhoneNumberValidityChangeListener(this)
        // Sets the tint for the starting text before any change callback has fired.
        onValidityChanged(findViewById<CountryCodePicker>(Ids.countryCodePicker).isValidFullNumber())
        findViewById<EditText>(Ids.phoneNumberInput).addTextListener {
            onValidityChanged(isValidInput())
        }
    }

    /**
     * Blank input counts as valid, so the text listener never tints an empty or whitespace-only
     * field; for example, "  " returns true while hasNumberTypedIn is false.
     */
    fun isValidInput(): Boolean =
        findViewById<CountryCodePicker>(Ids.countryCodePicker).isValidFullNumber() ||
                findViewById<EditText>(Ids.phoneNumberInput).text.isBlank()

    fun getFullNumber(): String? {
        return if (hasNumberTypedIn) {
            findViewById<CountryCodePicker>(Ids.countryCodePicker).fullNumber
        } else null
    }

    fun getFullNumberWithPlus(): String? {
        return if (hasNumberTypedIn) {
            findViewById<CountryCodePicker>(Ids.countryCodePicker).fullNumberWithPlus
        } else null
    }

    fun getFormattedFullNumber(): String? {
        return if (hasNumberTypedIn) {
            findViewById<CountryCodePicker>(Ids.countryCodePicker).formattedFullNumber
        } else null
    }

    fun setFullNumber(number: String?) {
        findViewById<CountryCodePicker>(Ids.countryCodePicker).fullNumber = number ?: ""
    }

    val hasNumberTypedIn: Boolean
        get() = !findViewById<EditText>(Ids.phoneNumberInput).text.isNullOrBlank()

    fun applyColoring(coloring: AppColoring) {
        findViewById<CountryCodePicker>(Ids.countryCodePicker).contentColor = coloring.textColor
        findViewById<EditText>(Ids.phoneNumberInput).colorEditText(coloring)
        findViewById<CountryCodePicker>(Ids.countryCodePicker).setDialogSearchEditTextTintColor(coloring.secondaryColor)
        findViewById<CountryCodePicker>(Ids.countryCodePicker).setDialogTextColor(coloring.textColor)
        // Copies the EditText's current typeface, so call this after that typeface is set if both
        // should share one font.
        findViewById<CountryCodePicker>(Ids.countryCodePicker).setTypeFace(findViewById<EditText>(Ids.phoneNumberInput).typeface)
    }

    override fun onValidityChanged(isValidNumber: Boolean) {
        // Applies the error tint only when the number is invalid and the text is non-empty; every
        // other case sets the tint to null.
        if (!isValidNumber && findViewById<EditText>(Ids.phoneNumberInput).text.isNotEmpty()) findViewById<LinearLayout>(
            Ids.phoneNumberContainer
        ).backgroundTintList = defaultBackgroundTint
        else findViewById<LinearLayout>(Ids.phoneNumberContainer).backgroundTintList = null
    }
}
