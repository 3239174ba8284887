package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import app.common2.ColorRes
import resources.Styleable
import app.imagepicker.getColorCompat
import extensions.toColorStateList

/**
 * A simple implementation of [EditText] that uses the given [Validator]
 * to check the value on input. It can be set to validate automatically when
 * the text changes or validated only by calling [revalidate].
 * While the input is invalid, the background is tinted with the error color.
 */
class ValidableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwapEditText(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the error color is resolved only when the field is first tinted as invalid.
     */
    private val invalidTint by lazy { context.getColorCompat(ColorRes.error).toColorStateList() }
    var validator: Validator? = null
    var autovalidate = false
    var validateEmptyInput = false

    init {
        context.theme.obtainStyledAttributes(attrs, Styleable.ValidableEditText, defStyleAttr, 0).apply {
            try {
                autovalidate = getBoolean(Styleable.ValidableEditText_autovalidate, autovalidate)
                validateEmptyInput = getBoolean(Styleable.ValidableEditText_validateEmptyInput, validateEmptyInput)
            } finally {
                recycle()
            }
        }
        // No validator is set yet, so this always starts the field in the valid state.
        revalidate()
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(text, start, before, count)
        when {
            // The empty check comes first: an emptied field has its error cleared and is not
            // validated unless validateEmptyInput is set.
            text.isEmpty() && !validateEmptyInput -> clearError()
            autovalidate -> revalidate()
        }
    }

    private fun setState(valid: Boolean) {
        // A null tint list restores the background's own tint.
        if (valid) backgroundTintList = null
        else backgroundTintList = invalidTint
    }

    fun clearError() {
        setState(valid = true)
    }

    /**
     * Uses the current [validator]. If [validator] is null,
     * the field is considered valid.
     * @return true if the input is valid
     *         or your custom implementation of [Validator] passed
     *         in the [validator] field.
     */
    fun isValid(): Boolean {
        // Null text is validated as an empty string; with no validator the field counts as valid.
        return validator?.validate(text ?: "") ?: true
    }

    /**
     * Re-validates the current field value. Updates
     * the error state.
     */
    fun revalidate() {
        setState(isValid())
    }

    /**
     * A simple form validator.
     */
    interface Validator {
        /**
         * Validates the value of the field.
         * @return true if the value is valid
         */
        fun validate(text: CharSequence): Boolean
    }
}
