/*
 * Edits a URL custom field and tints the field with the negative color while its text is invalid.
 * Each text change checks the trimmed text right away. After a 250 ms pause the text is checked
 * again, and only text that passes is normalized and sent to the listener as a copy of the bound
 * item. An empty field counts as valid, so clearing the URL is reported too.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.Ids
import app.common2.LayoutIds
import customfield.UrlCustomField
import app.imagepicker.context
import app.imagepicker.getColorCompat
import app.imagepicker.inflate
import app.imagepicker.addTextListener
import app.imagepicker.addDebouncedTextListener
import extensions.toColorStateList
import utils.CollectionUtils

class UrlFieldViewHolder private constructor(
        view: View, callbacks: UrlFieldCallbacks
) : BaseCustomFieldViewHolder<UrlCustomField>(view, callbacks) {

    private val editText: EditText = view.findViewById(Ids.editText)

    init {
        editText.addTextListener { validateUrl(currentText()) }
        editText.addDebouncedTextListener(250L) { emitUrl(it) }
        // When an empty field gains focus, it is prefilled with the scheme prefix, so the user
        // only types the rest.
        editText.setOnFocusChangeListener { _, gainFocus ->
            if (gainFocus && editText.text.isEmpty()) {
                editText.setText("https://")
            }
        }
    }

    private fun currentText(): String {
        return CollectionUtils.trimText(editText.text.toString())
    }

    private fun emitUrl(text: CharSequence) {
        val url = CollectionUtils.trimText(text.toString())
        // Invalid text is never reported, so the listener hears nothing while the field shows the
        // error tint.
        if (!validateUrl(url)) return

        callbacks.onItemChanged(item.copy(url = CollectionUtils.normalizeUrl(url)))
    }

    private fun validateUrl(url: String): Boolean {
        val isValid = Patterns.WEB_URL.matcher(url).matches()
        // A null tint restores the default background. Only non-empty text that fails the
        // whole-string WEB_URL match gets the negative color.
        editText.backgroundTintList = if (isValid || url.isEmpty()) {
            null
        } else {
            context.getColorCompat(ColorRes.negative).toColorStateList()
        }
        return isValid || url.isEmpty()
    }

    override fun bind(item: UrlCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        editText.hint = item.hint
        editText.setText(item.url)
        editText.isEnabled = item.isEditable

        // Sets the tint for the newly bound URL instead of keeping the tint left by the previously
        // bound item.
        validateUrl(currentText())
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: UrlFieldCallbacks): UrlFieldViewHolder {
            return UrlFieldViewHolder(parent.inflate(LayoutIds.listItemUrl), callbacks)
        }
    }

    /**
     * Adds no members to CustomFieldValueListener. It only gives this holder's callbacks a type of
     * their own.
     */
    interface UrlFieldCallbacks : BaseCustomFieldViewHolder.CustomFieldValueListener
}
