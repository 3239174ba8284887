/*
 * Shows a single-select custom field as a dropdown whose first entry is the field title, followed
 * by the field's values. bind rebuilds the entries and restores the selection. Each user pick is
 * reported to the listener as a copy of the bound item with a new selectedIndex. Spinner positions
 * and value indices always differ by HEADER, in both directions.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import customfield.TextValue
import customfield.SingleSelectCustomField
import app.imagepicker.context
import app.imagepicker.inflate

class SpinnerFieldViewHolder private constructor(
        view: View,
        callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
) : BaseCustomFieldViewHolder<SingleSelectCustomField>(view, callbacks), AdapterView.OnItemSelectedListener {

    private val spinner: Spinner = view.findViewById(Ids.spinner)
    private val adapter: ArrayAdapter<String> = ArrayAdapter(context, LayoutIds.listItemSpinner)

    init {
        spinner.setAdapter(adapter)
        spinner.onItemSelectedListener = this
    }

    private fun selectPosition(position: Int) {
        // Position 3 reports value index 2, and position 0, the title, reports -1.
        callbacks.onItemChanged(item.copy(selectedIndex = position - HEADER))
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        selectPosition(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Reports position 0, so a cleared selection is stored as selectedIndex -1, the same as
        // picking the title.
        selectPosition(0)
    }

    override fun bind(item: SingleSelectCustomField, coloring: AppColoring) {
        super.bind(item, coloring)

        val items = ArrayList<String>().apply {
            add(item.title)
            addAll(item.values.map(TextValue::text))
        }
        adapter.clear()
        adapter.addAll(items)

        spinner.isEnabled = item.isEditable
        // A negative index shows the title, while value index 2 becomes position 3. Passing false
        // skips the selection animation.
        spinner.setSelection(if (item.selectedIndex < 0) 0 else item.selectedIndex + HEADER, false)
    }

    companion object {
        // The first spinner entry is the field title, so value indices are shifted by one.
        private const val HEADER = 1

        fun create(parent: ViewGroup, callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener): SpinnerFieldViewHolder {
            return SpinnerFieldViewHolder(parent.inflate(LayoutIds.listItemSingleSelect), callbacks)
        }
    }
}
