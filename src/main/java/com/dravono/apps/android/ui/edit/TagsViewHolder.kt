/*
 * Edits a list of tags: current tags show as removable chips in a flexbox grid, and an
 * autocomplete field adds new ones. tagAdapter holds the working list. Every add or removal copies
 * the bound TagsEdit with that list and hands it to EditAdapter.updateItem. Suggestions come from
 * AutocompleteManager calling getSuggestions, which defers to the parent adapter's provider. The
 * manager is attached on each bind and detached in recycle.
 */
package com.dravono.apps.android.ui.edit

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.adapter.tags.TextTag
import app.model2.TagsEdit
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import com.dravono.apps.core.ui.utils.autocomplete.SuggestionAdapter
import io.reactivex.rxjava3.core.Observable
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import app.tag.TextTagAdapter
import app.imagepicker.colorEditText
import app.imagepicker.showKeyboard

internal class TagsViewHolder(
    view: View,
    private val parentAdapter: EditAdapter,
) : BaseViewHolder<TagsEdit>(view), AutocompleteManager.SuggestionSource {

    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val tagList = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    private val autoCompleteInput = itemView.findViewById<AutoCompleteTextView>(R.id.autoCompleteInput)
    private val separator = itemView.findViewById<View>(R.id.separator)

    private val tagAdapter = TextTagAdapter(R.layout.item_tag_removable)
    private val tagColor = ContextCompat.getColor(itemView.context, R.color.azure)
    /**
     * Passes this holder as the suggestion source.
     */
    private val autoCompleteController = AutocompleteManager(this)
    private val suggestionAdapter = SuggestionAdapter(itemView.context)

    init {
        tagList.adapter = tagAdapter
        tagList.layoutManager = FlexboxLayoutManager(itemView.context)
        tagList.addItemDecoration(SpacingItemDecoration(itemView.context, left = 8f, right = 8f))

        // Picking a suggestion adds it as a tag; a null item at that position is ignored.
        autoCompleteInput.setOnItemClickListener { _, _, position, _ ->
            val value = suggestionAdapter.getItem(position) ?: return@setOnItemClickListener
            addTag(value)
        }
        autoCompleteInput.setOnEditorActionListener { _, actionId, _ ->
            val value = autoCompleteInput.text.toString()
            // Typed text becomes a tag only on the send action and only when it is longer than one
            // character: "a" is ignored, and "ab" is added.
            if (actionId == EditorInfo.IME_ACTION_SEND && value.length > 1) {
                addTag(value)
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }

        // Tapping a chip removes it and pushes the shortened list.
        tagAdapter.itemClickListener = { _, position ->
            tagAdapter.removeItemAt(position)
            pushTags(item)
        }
    }

    override fun bind(item: TagsEdit, coloring: AppColoring) {
        super.bind(item, coloring)

        titleView.text = item.title

        if (item.isFocused) {
            autoCompleteInput.showKeyboard()
        }

        autoCompleteInput.hint = item.hint

        // Null tags bind as an empty chip list.
        val items = (item.tags ?: emptyList()).map { createTag(it) }
        tagAdapter.setItems(items)

        separator.isVisible = bindingAdapterPosition > 0

        // Attached on every bind and detached again in recycle.
        autoCompleteController.attach(autoCompleteInput, suggestionAdapter)
        autoCompleteInput.setAdapter(suggestionAdapter)
        suggestionAdapter.setColoring(coloring)

        autoCompleteInput.colorEditText(coloring)
    }

    //region AutocompleteManager.SuggestionSource

    override fun getSuggestions(text: String): Observable<List<String>> {
        val provider = parentAdapter.hintSuggestionsProvider
        val source = item.source
        // Without both a provider and a source on the item, an empty list is emitted and no
        // suggestions show.
        return if (provider != null && source != null) {
            provider(text, source)
        } else {
            Observable.just(emptyList())
        }
    }

    //endregion

    //region BaseViewHolder

    override fun recycle() {
        super.recycle()
        autoCompleteController.detach()
    }

    //endregion

    //region Add/Remove Tag

    private fun addTag(value: String) {
        val tag = createTag(value)
        tagAdapter.addItem(tag)

        // Reset text input
        autoCompleteInput.setText("")

        pushTags(item)
    }

    private fun pushTags(tagData: TagsEdit) {
        // The pushed list is rebuilt from the chips' current values, in chip order.
        val value = tagAdapter.items.map { it.value }
        parentAdapter.updateItem(tagData.copy(tags = value), bindingAdapterPosition)
    }

    //endregion

    private fun createTag(value: String): TextTag {
        return TextTag(value, tagColor)
    }

}
