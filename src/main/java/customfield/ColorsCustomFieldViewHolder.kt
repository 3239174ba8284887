/*
 * Shows a ColorsCustomField as wrapping swatches: the RecyclerView gets its ColorAdapter,
 * FlexboxLayoutManager and spacing once at construction, and each bind hands the field's colors to
 * that same adapter.
 */
package customfield

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.common2.Ids
import app.imagepicker.context
import app.ui.diff.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager

class ColorsCustomFieldViewHolder(view: View): BaseFieldViewHolder<ColorsCustomField>(view) {

    private val adapter = ColorAdapter()
    private val recyclerView = view.findViewById<RecyclerView>(Ids.content)

    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = FlexboxLayoutManager(context())
        recyclerView.addItemDecoration(
                SpacingItemDecoration(right = 12)
        )
    }

    override fun bind(item: ColorsCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        adapter.setItems(item.colors)
    }
}
