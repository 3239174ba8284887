/*
 * Lets the user type free-text tags, add them with the add button or the IME send action, and
 * remove them by tapping a chip. addTag trims and checks the input, appends it to tagAdapter and
 * dispatches it. Removal goes through the chip click listener. After each change, updateInputState
 * recomputes which controls are enabled and what the limit label says. dispatchTags sends
 * callbacks a copy of the field whose values are the tag texts in adapter order. bind must run
 * before any of these, since they all read item.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.addTextListener
import extensions.toColorStateList
import app.imagepicker.colorEditText
import app.imagepicker.context
import app.imagepicker.getColorCompat
import app.imagepicker.inflate
import app.imagepicker.showKeyboard
import app.tag.TextTagAdapter
import app.ui.diff.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.widget.NonTouchableRecyclerView
import customfield.MultipleTextCustomField

class TagInputViewHolder private constructor(
        view: View,
        callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener
        ) : BaseCustomFieldViewHolder<MultipleTextCustomField>(view, callbacks) {

    private val tagAdapter = TextTagAdapter(LayoutIds.removableTextTag)
    private val editText: EditText = view.findViewById(Ids.editText)
    private val addButton: ImageButton = view.findViewById(Ids.addButton)
    private val limitLabel: TextView = view.findViewById(Ids.maxLength)
    private val tagList: NonTouchableRecyclerView = view.findViewById(Ids.recyclerView)

    init {
        tagList.adapter = tagAdapter
        tagList.layoutManager = FlexboxLayoutManager(context)
        tagList.addItemDecoration(
            SpacingItemDecoration(view.context, top = 8f, left = 8f, right = 8f, bottom = 8f)
        )

        // Starts disabled until updateInputState sees enough text.
        addButton.isEnabled = false

        tagAdapter.itemClickListener = { item, _ ->
            tagAdapter.removeItem(item)
            updateInputState()
            dispatchTags()
        }

        // Re-evaluated on every keystroke so the add button and the character count stay current.
        editText.addTextListener { updateInputState() }

        editText.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener onEditorAction(v, actionId, event)
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?) : Boolean {
        // Only the send action adds a tag. Returning false leaves the event unconsumed, so the
        // IME's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            addTag(editText.text.toString())
        }
        return false
    }

    private fun updateInputState() {
        // A negative maxChoices means no cap on the tag count. Otherwise input is blocked once the
        // cap is reached: maxChoices 3 with 3 tags disables the box.
        editText.isEnabled = item.isEditable && (tagAdapter.itemCount < item.maxChoices || item.maxChoices < 0)
        // The add button needs more than two characters in the box.
        addButton.isEnabled = editText.isEnabled && editText.text.length > 2
        tagList.setTouchEnabled(item.isEditable)

        // While the user types into a field with a character limit, the label shows the character
        // count. Otherwise, with a tag cap, it shows tags used against maxChoices. With neither,
        // it is hidden.
        if (editText.text.isNotEmpty() && item.maxCharacters > 0) {
            limitLabel.visibility = View.VISIBLE
            limitLabel.text = context.getString(
                StringIds.maxLengthLabel,
                editText.text.length.toString(),
                item.maxCharacters.toString()
            )
        } else if (item.maxChoices >= 0) {
            limitLabel.visibility = View.VISIBLE
            limitLabel.text = context.getString(
                StringIds.tagsCountLabel,
                tagAdapter.itemCount.toString(),
                item.maxChoices.toString()
            )
        } else {
            limitLabel.visibility = View.GONE
        }
    }

    private fun addTag(value: String) {
        // Make sure we don't add the same tag twice!
        val trimmedValue = value.trim()
        // Input shorter than two characters after trimming is ignored; for example, " a " becomes
        // "a" and is dropped.
        if (trimmedValue.length < 2) return

        val alreadyHasValue = tagAdapter.items.any { it.value == trimmedValue }
        if (alreadyHasValue) return

        // The box is cleared only after the checks pass, so rejected input stays in place for
        // editing.
        editText.setText(null)
        tagAdapter.addItem(TextTag(trimmedValue, followAppColoring = true))
        dispatchTags()

        editText.requestFocus()
        editText.showKeyboard()

        // Runs last so the enabled state reflects both the new tag count and the now empty box.
        updateInputState()
    }

    private fun onAddClicked(triggerView: View) {
        addTag(editText.text.toString())
    }

    private fun dispatchTags() {
        val tags = tagAdapter.items.map { it.value }
        callbacks.onItemChanged(
            item.copy(
                values = tags
            )
        )
    }

    override fun bind(item: MultipleTextCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        val maxLength = item.maxCharacters
        val errorColor = context.getColorCompat(ColorRes.negative)

        // A new filter is built on each bind from this field's maxCharacters. It is given the
        // error colour, the box, and the title and limit views.
        val filter = HighlightingLengthFilter(
                maxLength = maxLength,
                errorColor = errorColor,
                editText = editText,
                textViews = arrayOf(titleView, limitLabel)
                )

        editText.filters = arrayOf(filter)

        // Tags come from the stored values and replace whatever this holder showed for its
        // previous item.
        val tags = item.values.map { TextTag(it, followAppColoring = true) }
        tagAdapter.setItems(tags)

        addButton.setOnClickListener(::onAddClicked)
        tagAdapter.coloring = coloring
        addButton.backgroundTintList = coloring.secondaryColor.toColorStateList()
        editText.colorEditText(coloring)
        updateInputState()
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener): TagInputViewHolder {
            val view = parent.inflate(LayoutIds.tagInputField)
            return TagInputViewHolder(view, callbacks)
        }
    }
}
