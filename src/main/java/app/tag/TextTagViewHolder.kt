/*
 * Shows the text and optional icon of one TextTag. Tinting follows app coloring first, then the
 * tag's own tint, then the layout's defaults.
 */
package app.tag

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.coloring.AppColoring
import app.common.R
import app.imagepicker.ViewUtils.colorStateList
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.adapter.tags.TextTag

class TextTagViewHolder(
    view: View,
    private val adapter: BaseListAdapter<TextTag, *>,
    allowOnClick: Boolean
) : BaseViewHolder<TextTag>(view) {

    private val textView: TextView = view.findViewById(R.id.text)
    /**
     * The icon is optional in the layout, so every use of it is null-safe.
     */
    private val iconView: ImageView? = view.findViewById(R.id.icon)
    /**
     * The layout's original tint and text color are read once at creation. This lets a recycled
     * holder be reset when a tag has neither app coloring nor a tint.
     */
    private val defaultTint: ColorStateList? = view.backgroundTintList
    private val defaultTextColor: Int = textView.textColors.defaultColor

    init {
        if (allowOnClick) {
            view.setOnClickListener {
                // The position is read at click time, since the row may have moved after it was
                // bound.
                val adapterPosition = adapterPosition
                adapter.onItemClick(adapterPosition)
            }
        }
    }

    override fun bind(item: TextTag, coloring: AppColoring) {
        textView.text = item.value
        if (item.followAppColoring) {
            itemView.backgroundTintList = colorStateList(coloring.textColor)
            textView.setTextColor(coloring.textColor)
            iconView?.setImageTintList(colorStateList(coloring.textColor))
        } else if (item.tint != null) {
            itemView.backgroundTintList = colorStateList(item.tint)
            textView.setTextColor(item.tint)
            iconView?.setImageTintList(colorStateList(item.tint))
        } else {
            itemView.backgroundTintList = defaultTint
            textView.setTextColor(defaultTextColor)
            iconView?.setImageTintList(null)
        }
    }
}
