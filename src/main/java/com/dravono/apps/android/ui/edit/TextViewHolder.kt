/*
 * Binds a TextEdit to a titled text field with an optional length counter. Each text change is
 * written back into the adapter, with empty text stored as null through nullIfEmpty.
 */
package com.dravono.apps.android.ui.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import app.model2.TextEdit
import com.dravono.apps.core.ui.widget.TextInputLayout
import app.ui.diff.BaseViewHolder
import util.nullIfEmpty
import app.imagepicker.colorEditText
import app.imagepicker.addTextListener
import app.imagepicker.showKeyboard

internal class TextViewHolder(
    view: View,
    val adapter: EditAdapter
) : BaseViewHolder<TextEdit>(view) {

    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val editText = itemView.findViewById<EditText>(R.id.editText)
    private val separator = itemView.findViewById<View>(R.id.separator)
    private val inputLayout: TextInputLayout = itemView.findViewById(R.id.inputLayout)

    init {
        // The listener is added once per holder, so across rebinds it always copies whichever item
        // is bound when the text changes.
        editText.addTextListener { text ->
            adapter.updateItem(item.copy(text = text.toString().nullIfEmpty()), bindingAdapterPosition)
        }
    }

    override fun bind(item: TextEdit, coloring: AppColoring) {
        super.bind(item, coloring)

        if (item.isFocused) {
            editText.showKeyboard()
        }

        titleView.text = item.title
        editText.hint = item.hint
        editText.setText(item.text)

        separator.isVisible = bindingAdapterPosition > 0
        // A maxLength of zero or less turns the counter off; 40 turns it on with a limit of 40.
        inputLayout.counterEnabled = (item.maxLength > 0)
        inputLayout.counterMaxLength = (item.maxLength)

        editText.colorEditText(coloring)
    }

}
