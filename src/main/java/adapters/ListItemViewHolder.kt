/*
 * Builds and fills the section header rows of a RecyclerView list. create makes a full-width
 * TextView whose height comes from the header height dimension, and wraps it. bind then sets the
 * text and colour each time the row is reused.
 */
package adapters

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import header.HeaderContent

/** A section header row: the header's text, in its own colour or the coloring's text colour. */
class ListItemViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    fun bind(item: HeaderContent, coloring: AppColoring) {
        textView.text = item.text
        // A header's forceColor overrides the coloring's text colour whenever it is set.
        textView.setTextColor(item.forceColor ?: coloring.textColor)
    }

    companion object FACTORY {
        fun create(parent: ViewGroup): ListItemViewHolder {
            val textView = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.resources.getDimensionPixelSize(R.dimen.recycler_header_height)
                )
                gravity = Gravity.CENTER_VERTICAL
                // Converts 16 dp to pixels for the current density, e.g. 32 px at density 2; toInt
                // drops any fraction. The padding is only horizontal, and gravity centres the text
                // vertically.
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
                setPadding(padding, 0, padding, 0)
            }
            return ListItemViewHolder(textView)
        }
    }
}
