/*
 * Edits a free-text custom field with an optional counter of typed characters against the field's
 * maxLength. Every text change refreshes the counter at once. The value goes to the listener only
 * after typing pauses for 300 ms, as a copy of the bound item with the new text. bind resets the
 * hint, text, enabled state and input filter for each item it binds.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import customfield.TextCustomField
import app.imagepicker.context
import app.imagepicker.getColorCompat
import app.imagepicker.inflate
import app.imagepicker.addTextListener
import app.imagepicker.addDebouncedTextListener

class TextFieldViewHolder2 private constructor(
        view: View,
        callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
) : BaseCustomFieldViewHolder<TextCustomField>(view, callbacks) {

    private val editText: EditText = view.findViewById(Ids.editText)
    private val limitLabel: TextView = view.findViewById(Ids.maxLength)
    private val maxLength: Int = context.getColorCompat(ColorRes.negative)

    init {
        // Runs on every keystroke so the counter stays current, and does nothing when maxLength is
        // 0 or less.
        editText.addTextListener { updateLimitLabel() }
        editText.addDebouncedTextListener(300L) { emitText(it) }
    }

    private fun emitText(text: CharSequence) {
        callbacks.onItemChanged(item.copy(text = text.toString()))
    }

    private fun updateLimitLabel() {
        if (item.maxLength > 0) {
            // With 12 typed characters and a maxLength of 50, the format string receives "12" and
            // "50".
            limitLabel.text = context.getString(StringIds.maxLengthLabel, editText.text.length.toString(), item.maxLength.toString())
        }
    }

    override fun bind(item: TextCustomField, coloring: AppColoring) {
        super.bind(item, coloring)

        val filter = HighlightingLengthFilter(item.maxLength, this.maxLength, editText, titleView, limitLabel)
        editText.hint = item.hint
        editText.setText(item.text)
        editText.isEnabled = item.isEditable
        // Assigning a new array replaces every filter on the EditText, including the one set for
        // the previously bound item.
        editText.filters = arrayOf(filter)

        // Hides the counter when maxLength is 0 or negative, the same condition that
        // updateLimitLabel checks.
        limitLabel.isVisible = item.maxLength > 0
        limitLabel.text = context.getString(StringIds.maxLengthLabel, editText.text.length.toString(), item.maxLength.toString())
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener): TextFieldViewHolder2 {
            return TextFieldViewHolder2(parent.inflate(LayoutIds.listItemText), callbacks)
        }
    }
}
