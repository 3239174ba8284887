/*
 * Edits a long-text custom field with a length-limited text box and a character counter. Every
 * keystroke refreshes the counter, while a debounced listener sends callbacks a copy of the field
 * with the new text. bind sets the hint, text, input filter and enabled state from the field, and
 * shows the counter only when maxLength is positive.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.addTextListener
import app.imagepicker.context
import app.imagepicker.getColorCompat
import app.imagepicker.inflate
import customfield.LongTextCustomField

class TextFieldViewHolder private constructor(
    view: View,
    callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
) : BaseCustomFieldViewHolder<LongTextCustomField>(view, callbacks) {

    private val editText: EditText = view.findViewById(Ids.editText)
    private val limitLabel: TextView = view.findViewById(Ids.maxLength)

    init {
        editText.addTextListener { updateLimitLabel() }
        // Debounced at 300 ms so callbacks receive settled text rather than each keystroke.
        editText.addDebouncedTextListener(debounceDelayMs = 300L) { emitText(it) }
    }

    private fun emitText(text: CharSequence) {
        val updated = item.copy(text = text.toString())
        callbacks.onItemChanged(updated)
    }

    private fun updateLimitLabel() {
        // Without a positive limit the counter is left alone, which matches the label being hidden
        // in bind.
        if (item.maxLength > 0) {
            limitLabel.text = context.getString(
                StringIds.maxLengthLabel,
                editText.text.length.toString(),
                item.maxLength.toString()
            )
        }
    }

    override fun bind(item: LongTextCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        val maxLength = item.maxLength
        val errorColor = context.getColorCompat(ColorRes.negative)

        // A new filter is built on each bind from this field's maxLength. It is given the error
        // colour, the box, and the title and counter views.
        val filter = HighlightingLengthFilter(
            maxLength = maxLength,
            errorColor = errorColor,
            editText = editText,
            textViews = arrayOf(titleView, limitLabel)
        )

        editText.hint = item.hint
        editText.setText(item.text)
        editText.filters = arrayOf<InputFilter>(filter)
        editText.isEnabled = item.isEditable

        // The counter text is written even when maxLength is 0 or less, but then it stays hidden.
        // For example, 12 characters with maxLength 200 passes "12" and "200" to the label string.
        limitLabel.visibility = if (item.maxLength > 0) View.VISIBLE else View.GONE
        limitLabel.text = context.getString(
            StringIds.maxLengthLabel,
            editText.text.length.toString(),
            item.maxLength.toString()
        )
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
        ): TextFieldViewHolder {
            val view = parent.inflate(LayoutIds.textField)
            return TextFieldViewHolder(view, callbacks)
        }
    }
}
