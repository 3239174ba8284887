/*
 * Lists TextTag items, inflating each row from a configurable layout and binding it with the
 * adapter's current coloring. allowOnClick is handed to each view holder, which then reports taps
 * to onItemClick.
 */
package app.tag

import android.view.ViewGroup
import app.common.R
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import com.dravono.apps.core.ui.adapter.tags.TextTag

class TextTagAdapter(
    private val layoutId: Int = R.layout.item_text_tag,
    private val allowOnClick: Boolean = true
) : BaseListAdapter<TextTag, TextTagViewHolder>() {

    override fun onBindViewHolder(holder: TextTagViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextTagViewHolder {
        return TextTagViewHolder(parent.inflate(layoutId), this, allowOnClick)
    }
}
