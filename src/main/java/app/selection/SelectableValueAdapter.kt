/*
 * Lists SelectableValue items as tappable labels that toggle their own selection through the
 * enclosing SelectableAdapter. The holder is an inner class so its click listener can call
 * toggleSelectedAt. The resulting notifyItemChanged then rebinds the row with its new style and
 * tick.
 */
package app.selection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.Styles
import app.coloring.AppColoring
import extensions.toColorStateList
import app.imagepicker.context
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.SwapTextView

class SelectableValueAdapter<T> :
    SelectableAdapter<SelectableValue<T>, SelectableValueAdapter<T>.SelectableValueHolder>() {

    inner class SelectableValueHolder(view: View, private val showTick: Boolean) :
        BaseViewHolder<SelectableValue<T>>(view) {

        private val tickIcon: ImageView = itemView.findViewById(Ids.tickIcon)
        private val label: SwapTextView = itemView.findViewById(Ids.label)

        init {
            label.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 (NO_POSITION) when the holder is no longer tied to an
                // item, so such clicks are ignored.
                if (position >= 0) {
                    toggleSelectedAt(position)
                }
            }
        }

        override fun bind(item: SelectableValue<T>, coloring: AppColoring) {
            super.bind(item, coloring)

            label.text = item.text
            tickIcon.visibility =
                if (showTick && item.isSelected) View.VISIBLE else View.GONE

            val textStyle =
                if (item.isSelected) Styles.selectedValueText else Styles.valueText
            label.setTextAppearance(context, textStyle)
            // The colour is set after setTextAppearance so it overrides any text colour the style
            // applies.
            label.setTextColor(coloring.textColor)
            tickIcon.imageTintList = toColorStateList(coloring.secondaryColor)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableValueHolder {
        // showTick takes isSelectable() at creation time; holders already made keep that value.
        return SelectableValueHolder(parent.inflate(LayoutIds.selectableValueItem), isSelectable())
    }

    override fun onBindViewHolder(holder: SelectableValueHolder, position: Int) {
        holder.bind(items[position], this.coloring)
    }
}
