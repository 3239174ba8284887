/*
 * Shared base for the custom-field edit rows. On each bind it sets the field title, and it shows
 * the info button only when the field is not editable. Tapping that button shows a toast about
 * disabled fields. Subclasses report edited copies of their item through the listener passed in.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.coloring.AppColoring
import customfield.CustomField
import app.ui.diff.BaseViewHolder
import app.common2.Ids
import app.common2.StringIds
import app.imagepicker.context
import extensions.showToast

abstract class BaseCustomFieldViewHolder<T : CustomField>(view: View, protected open val callbacks: CustomFieldValueListener) : BaseViewHolder<T>(view) {

    interface CustomFieldValueListener {
        fun onItemChanged(item: CustomField)
    }

    protected val titleView = view.findViewById<TextView>(Ids.title)

    /**
     * The click listener is attached once, when the holder is built, so it stays in place across
     * every later bind.
     */
    private val disabledInfoButton = view.findViewById<ImageButton>(Ids.disabledInfoButton).apply {
        setOnClickListener { onDisabledInfoClicked(it) }
    }

    private fun onDisabledInfoClicked(v: View) {
        context.showToast(StringIds.disabledFieldInfo)
    }

    override fun bind(item: T, coloring: AppColoring) {
        super.bind(item, coloring)
        titleView.text = item.title
        // GONE for editable fields and VISIBLE otherwise, so the button appears only on read-only
        // rows.
        disabledInfoButton.visibility = if (item.isEditable) View.GONE else View.VISIBLE
    }
}
