/*
 * Edits a whole-number custom field through a text box plus increment and decrement buttons. The
 * buttons only rewrite the text. Every change, typed or clicked, reaches callbacks through the
 * debounced text listener set in init, which parses the text and sends a copy of the field with
 * the new number.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.inflate
import customfield.NumberCustomField

class NumberFieldViewHolder private constructor(
    view: View,
    callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
) : BaseCustomFieldViewHolder<NumberCustomField>(view, callbacks) {

    private val editText: EditText = view.findViewById(Ids.editText)
    private val incrementButton: ImageButton = view.findViewById(Ids.incrementButton)
    private val decrementButton: ImageButton = view.findViewById(Ids.decrementButton)

    init {
        incrementButton.setOnClickListener(::onIncrementClicked)
        decrementButton.setOnClickListener(::onDecrementClicked)
        // The 300 ms debounce turns fast typing or repeated button taps into fewer callbacks.
        editText.addDebouncedTextListener(debounceDelayMs = 300L) { dispatchValue(it.toString()) }
    }

    private fun onIncrementClicked(triggerView: View) {
        adjustValue(1)
    }

    private fun onDecrementClicked(triggerView: View) {
        adjustValue(-1)
    }

    private fun adjustValue(adjustValue: Int) {
        // Empty or unparseable text counts as 0, so pressing increment on "abc" yields "1".
        val currentValue = editText.text.toString().toIntOrNull() ?: 0
        editText.setText((currentValue + adjustValue).toString())
    }

    private fun dispatchValue(text: String) {
        // Empty, non-numeric or out-of-range text becomes a null number rather than an error; for
        // example, "" or "12a" both give null.
        val newValue = text.toIntOrNull()
        callbacks.onItemChanged(item.copy(number = newValue))
    }

    override fun bind(item: NumberCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        editText.hint = item.hint
        // A null number sets empty text, which leaves the hint visible.
        editText.setText(item.number?.toString())

        arrayOf(incrementButton, decrementButton, editText).forEach { button ->
            button.isEnabled = item.isEditable
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
        ): NumberFieldViewHolder {
            val view = parent.inflate(LayoutIds.numberField)
            return NumberFieldViewHolder(view, callbacks)
        }
    }
}
