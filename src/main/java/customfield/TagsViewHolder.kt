/*
 * Renders a multi-value field as text tags flowing across wrapping rows, creating one tag for each
 * entry in the field's values on every bind.
 */
package customfield

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.context
import app.tag.TextTagAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag

class TagsViewHolder(view: View) : BaseFieldViewHolder<MultiValueCustomField>(view) {
    private val tagsRecyclerView = itemView.findViewById<RecyclerView>(Ids.fieldValue)
    private val tagAdapter = TextTagAdapter(
        layoutId = LayoutIds.itemTextTag
    )

    /**
     * Adapter and layout manager are attached once per holder, so a rebind only swaps the tag
     * list.
     */
    init {
        tagsRecyclerView.adapter = tagAdapter
        tagsRecyclerView.layoutManager = FlexboxLayoutManager(context)
    }

    override fun bind(item: MultiValueCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        tagAdapter.setItems(item.values.map {
            TextTag(
                value = it
            )
        })
    }
}
