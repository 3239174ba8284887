/*
 * Lists color ints as swatches: each holder inflates LayoutIds.colorSwatch, and binding writes the
 * item color into the swatch view's background drawable.
 */
package customfield

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder

class ColorAdapter : BaseListAdapter<Int, ColorAdapter.ColorViewHolder>() {
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // The item is the color int itself.
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = parent.inflate(LayoutIds.colorSwatch)
        return ColorViewHolder(view)
    }

    class ColorViewHolder(view: View) : BaseViewHolder<Int>(view) {

        private val swatchView = view.findViewById<View>(Ids.swatch)

        /**
         * Each cast is a safe cast, so only the line whose type matches the background applies;
         * with any other drawable type, or no background, the swatch keeps its old color.
         */
        override fun bind(item: Int, coloring: AppColoring) {
            (swatchView.background as? ShapeDrawable)?.paint?.color = item
            (swatchView.background as? GradientDrawable)?.setColor(item)
            (swatchView.background as? ColorDrawable)?.setColor(item)
        }
    }
}
