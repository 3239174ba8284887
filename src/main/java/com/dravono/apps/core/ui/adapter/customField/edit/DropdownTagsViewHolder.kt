/*
 * Shows a multi-select custom field as a dropdown whose chosen values appear as removable tags
 * below it. bind loads the field's options into two adapters: tagAdapter gets the selected options
 * as TextTag chips, and dropdownAdapter gets every option plus the selection cap. Tapping the
 * value text or the arrow opens a PopupWindow that lists dropdownAdapter, and closing it rebuilds
 * the chips from the dropdown's selection. Closing the popup and removing a chip both end in
 * dispatchSelection, which sends callbacks a copy of the field with updated isSelected flags.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.context
import app.imagepicker.inflate
import app.selection.SelectableValueAdapter
import app.tag.TextTagAdapter
import app.ui.diff.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.widget.NonTouchableRecyclerView
import customfield.MultiSelectCustomField

class DropdownTagsViewHolder private constructor(
        view: View,
        callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
        ) : BaseCustomFieldViewHolder<MultiSelectCustomField>(view, callbacks) {

    private val valueText: TextView = view.findViewById(Ids.valueText)
    private val arrowButton: ImageButton = view.findViewById(Ids.arrowButton)
    private val limitLabel: TextView = view.findViewById(Ids.maxLength)
    private val tagList: NonTouchableRecyclerView = view.findViewById(Ids.recyclerView)

    /**
     * Chips for the currently selected values, each removable by a click.
     */
    private val tagAdapter =
        TextTagAdapter(LayoutIds.removableTextTag)
    private val dropdownAdapter = SelectableValueAdapter<String>()
    /**
     * The dropdown window built by the last toggle that opened one, or null after a toggle closed
     * it.
     */
    private var popup: PopupWindow? = null

    init {
        arrayOf(valueText, arrowButton).forEach { button ->
            button.setOnClickListener(::onFieldClicked)
        }
        // Removing a chip must also deselect the option with the same value in dropdownAdapter.
        // Otherwise the next popup close would rebuild the chip from the dropdown's selection.
        tagAdapter.itemClickListener = { item, _ ->
            tagAdapter.removeItem(item)
            dropdownAdapter.mapItems { candidate ->
                if (candidate.value == item.value) {
                    candidate.copy(isSelected = false)
                } else {
                    candidate
                }
            }
            dispatchSelection()
        }
        tagList.adapter = tagAdapter
        tagList.layoutManager = FlexboxLayoutManager(context)
        tagList.addItemDecoration(
            SpacingItemDecoration(view.context, top = 8f, left = 8f, right = 8f, bottom = 8f)
        )
    }

    private fun onFieldClicked(view: View) {
        togglePopup()
    }

    /**
     * Maps the selection back by position: option i of item.selectOptions is marked selected when
     * i is among the dropdown's selected indices. This only works if dropdownAdapter holds the
     * options in the same order, as bind sets them. For example, options [A, B, C] with indices
     * {0, 2} give A and C selected and B not.
     */
    private fun dispatchSelection() {
        val selectedValues = dropdownAdapter.selectedIndices()
        val choices = item.selectOptions.mapIndexed { index, option ->
            option.copy(isSelected = selectedValues.contains(index))
        }
        callbacks.onItemChanged(item.copy(selectOptions = choices))
    }

    private fun togglePopup() {
        // A second tap closes an open popup. A window closed by an outside touch is no longer
        // showing, so control falls through and a fresh window is built.
        popup?.let {
            if (it.isShowing) {
                popup?.dismiss()
                popup = null
                return
            }
        }

        val contentView =
            LayoutInflater.from(context).inflate(LayoutIds.dropdownList, null)

        val dropdownList: RecyclerView = contentView.findViewById(Ids.recyclerView)

        // The width follows valueText so the list lines up under the field, and the height wraps
        // the list.
        val popupWindow = PopupWindow(contentView, valueText.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.elevation = 10f
        popupWindow.isOutsideTouchable = true
        // PopupWindow calls this listener on every dismissal, including the one in the toggle
        // branch above. So chips and callbacks are updated however the list closes.
        popupWindow.setOnDismissListener(::onPopupDismissed)
        dropdownList.layoutManager = LinearLayoutManager(context)
        dropdownList.adapter = dropdownAdapter

        popup = popupWindow
        popupWindow.showAsDropDown(valueText)
    }

    private fun onPopupDismissed() {
        val selectedItems = dropdownAdapter.selectedItems().map { option ->
            TextTag(option.value, followAppColoring = true)
        }
        tagAdapter.setItems(selectedItems)
        dispatchSelection()
    }

    override fun bind(item: MultiSelectCustomField, coloring: AppColoring) {
        super.bind(item, coloring)

        val selectedValues =
            item.selectOptions.filter { it.isSelected }.map { TextTag(it.value, followAppColoring = true) }

        tagAdapter.coloring = coloring
        tagAdapter.setItems(selectedValues)

        dropdownAdapter.coloring = coloring
        dropdownAdapter.setMaxSelection(item.maxOptions)
        dropdownAdapter.setItems(item.selectOptions)

        valueText.text = item.hint

        limitLabel.visibility = if (item.maxOptions > 0) View.VISIBLE else View.GONE
        // Shows how many more options may be picked: maxOptions 5 with 2 chips passes 3. It is
        // computed only here, when the field is bound.
        limitLabel.text = context.getString(StringIds.remainingOptionsLabel, (item.maxOptions - tagAdapter.itemCount).toString())

        arrayOf(valueText, arrowButton).forEach { button ->
            button.isEnabled = item.isEditable
        }

        // Chip removal follows the same isEditable flag as the buttons.
        tagList.setTouchEnabled(item.isEditable)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener): DropdownTagsViewHolder {
            val view = parent.inflate(LayoutIds.dropdownTagsField)
            return DropdownTagsViewHolder(view, callbacks)
        }
    }
}
