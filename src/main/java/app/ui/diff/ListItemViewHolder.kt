package app.ui.diff

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import com.dravono.apps.android.gulfood.R
import header.HeaderContent

/**
 * A section header row of a list: the header's text, in the colour the header forces or else in
 * the list's primary colour.
 */
class ListItemViewHolder private constructor(view: View) : BaseViewHolder<HeaderContent>(view) {

    private val textView = view as TextView

    override fun bind(item: HeaderContent, coloring: AppColoring) {
        super.bind(item, coloring)
        textView.text = item.text
        textView.setTextColor(item.forceColor ?: coloring.primaryColor)
    }

    companion object FACTORY {
        fun create(parent: ViewGroup) = ListItemViewHolder(parent.inflate(R.layout.list_item_header))
    }
}
