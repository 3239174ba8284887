/*
 * Shows a list of BaseEdit rows, picking one of three row layouts by the item's subtype, and keeps
 * the edited values in its own item list. View holders write each change back through updateItem,
 * and the hosting screen reads the items afterward.
 */
package com.dravono.apps.android.ui.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.gulfood.R
import app.model2.BaseEdit
import app.model2.RatingEdit
import app.model2.TagsEdit
import app.model2.TextEdit
import com.dravono.apps.core.ui.utils.TagsHintSource
import io.reactivex.rxjava3.core.Observable
import app.ui.diff.BaseListAdapter
import app.imagepicker.inflate

class EditAdapter : BaseListAdapter<BaseEdit, RecyclerView.ViewHolder>() {

    //region Internal Data

    var hintSuggestionsProvider: ((String, TagsHintSource) -> Observable<List<String>>)? = null

    //endregion

    //region RecyclerView.Adapter

    override fun getItemViewType(position: Int) = when (items[position]) {
        is TextEdit -> 0
        is TagsEdit -> 1
        is RatingEdit -> 2
    }

    /**
     * View types 0, 1 and 2 must match the ones getItemViewType returns for TextEdit, TagsEdit and
     * RatingEdit items; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> TextViewHolder(parent.inflate(R.layout.item_edit_text), this)
        1 -> TagsViewHolder(parent.inflate(R.layout.item_edit_tags), this)
        2 -> RatingViewHolder(parent.inflate(R.layout.item_edit_rating), this)
        else -> throw IllegalArgumentException("Unknown viewType=$viewType")
    }

    /**
     * coloring is the adapter's current AppColoring, which the hosting activity sets whenever the
     * coloring changes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each position's view type came from the same subtype check in
        // getItemViewType.
        when (val data = items[position]) {
            is TextEdit -> (holder as TextViewHolder).bind(data, coloring)
            is TagsEdit -> (holder as TagsViewHolder).bind(data, coloring)
            is RatingEdit -> (holder as RatingViewHolder).bind(data, coloring)
        }
    }

    //endregion

    fun updateItem(item: BaseEdit, position: Int) {
        (items as MutableList<BaseEdit>)[position] = item
    }

    private companion object

}
