/*
 * Binds a RatingEdit to a titled RatingBar and writes each rating the user picks back into the
 * adapter as a copy of the item.
 */
package com.dravono.apps.android.ui.edit

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import app.model2.RatingEdit
import app.ui.diff.BaseViewHolder
import app.imagepicker.colorRatingBar

internal class RatingViewHolder(
    view: View,
    private val adapter: EditAdapter
) : BaseViewHolder<RatingEdit>(view) {

    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val ratingBar = itemView.findViewById<RatingBar>(R.id.ratingBar)
    private val separator = itemView.findViewById<View>(R.id.separator)

    override fun bind(item: RatingEdit, coloring: AppColoring) {
        super.bind(item, coloring)

        titleView.text = item.title
        // The separator is hidden only on the first row: position 0 hides it, and position 2 shows
        // it.
        separator.isVisible = bindingAdapterPosition > 0

        // The old listener is removed first, so setting numStars, stepSize and rating for the new
        // item does not write into the adapter at a stale row.
        ratingBar.setOnRatingBarChangeListener(null)
        ratingBar.numStars = item.max
        ratingBar.stepSize = item.step
        ratingBar.rating = item.rating
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            adapter.updateItem(item.copy(rating = rating), adapterPosition)
        }

        ratingBar.colorRatingBar(coloring)
        titleView.setTextColor(coloring.secondaryColor)
    }

}
