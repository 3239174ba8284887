/*
 * Notification row for an exhibitor activity. After the base header, it loads the exhibitor image
 * and shows the name and description in the theme text colour. When there is no image URL, it
 * shows a single-letter placeholder.
 */
package app.notification.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.activity.ExhibitorActivity
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.navigation.ViewIds
import app.notification.ui.ActivityViewHolder.ActivityCallbacks
import com.dravono.apps.android.gulfood.R

internal class ExhibitorViewHolder(
    view: View,
    callbacks: ActivityCallbacks
) : ActivityViewHolder<ExhibitorActivity>(view, callbacks) {

    private val image: ImageView = view.findViewById(ViewIds.image)
    private val nameText: TextView = view.findViewById(ViewIds.name)
    private val companyText: TextView = view.findViewById(ViewIds.company)
    private val placeholder: TextView = view.findViewById(ViewIds.placeholder)

    override fun bind(item: ExhibitorActivity, coloring: AppColoring) {
        super.bind(item, coloring)
        image.loadOptimizedImage(item.exhibitor.imageUrl)
        nameText.text = item.exhibitor.name
        companyText.text = item.exhibitor.description
        // The placeholder shows only when imageUrl is null. Its text is the first character of the
        // name, so "Nova" gives "N". The name must not be empty, because first() throws on an
        // empty string.
        placeholder.isVisible = item.exhibitor.imageUrl == null
        placeholder.text = item.exhibitor.name.first().toString()
        // A null description sets the line to GONE, so the row keeps no space for it.
        companyText.visibility = if (item.exhibitor.description == null) View.GONE else View.VISIBLE
        arrayOf(nameText, companyText).forEach { it.setTextColor(coloring.textColor) }
    }

    internal companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: ActivityCallbacks
        ): ExhibitorViewHolder =
            ExhibitorViewHolder(
                parent.inflate(R.layout.item_notif_activity_exhibitor),
                callbacks = callbacks
            )
    }
}
