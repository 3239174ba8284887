/*
 * Binds an Exhibitor into a card layout. The card shows the logo image or, when there is no image,
 * the name's first letter in the primary color. A click sends the holder's current adapter
 * position to the adapter's onItemClick. The container background is replaced only when
 * hasBackground is false.
 */
package bravano

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.coloring.AppColoring
import app.common2.ColorRes
import app.common2.Drawables
import app.common2.Ids
import app.imagepicker.context
import app.imagepicker.loadOptimizedImage
import app.ui.diff.BaseViewHolder

internal class ExhibitorViewHolder(
    view: View,
    private val adapter: ExhibitorAdapter,
    private val hasBackground: Boolean
) : BaseViewHolder<Exhibitor>(view) {
    private val image = view.findViewById<ImageView>(Ids.image)
    private val iconPlaceholder = view.findViewById<TextView>(Ids.iconPlaceholder)
    private val container = view.findViewById<ConstraintLayout>(Ids.container)

    init {
        view.setOnClickListener {
            adapter.onItemClick(adapterPosition)
        }
    }

    override fun bind(item: Exhibitor, coloring: AppColoring) {
        super.bind(item, coloring)
        with(image) {
            loadOptimizedImage(item.image, Drawables.placeholder)
            // INVISIBLE rather than GONE keeps the image's space in the layout while the letter
            // placeholder shows.
            visibility = if (item.image == null) View.INVISIBLE else View.VISIBLE
        }

        // The first letter of the name is uppercased, so "acme" gives "A"; an empty name gives
        // null text.
        iconPlaceholder.text = item.name.firstOrNull()?.uppercaseChar()?.toString()
        iconPlaceholder.setTextColor(coloring.primaryColor)
        iconPlaceholder.visibility = if (item.image == null) View.VISIBLE else View.GONE

        // With hasBackground false, every bind sets the cardBackground drawable on the container.
        if (!hasBackground) {
            container.background = ContextCompat.getDrawable(context, ColorRes.cardBackground)
        }
    }
}
