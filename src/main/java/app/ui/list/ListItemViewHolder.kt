package app.ui.list

import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.android.gulfood.R
import header.HeaderContent

/**
 * A section header row: the header's text, in its forced colour or the coloring's text colour.
 */
class ListItemViewHolder private constructor(private val textView: TextView) :
    BaseViewHolder<HeaderContent>(textView) {

    override fun bind(item: HeaderContent, coloring: AppColoring) {
        super.bind(item, coloring)
        textView.text = item.text
        textView.setTextColor(item.forceColor ?: coloring.textColor)
    }

    companion object {
        fun create(parent: ViewGroup) = ListItemViewHolder(parent.inflate(R.layout.list_header_item) as TextView)
    }
}
