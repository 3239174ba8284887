/*
 * Shows one, two or three circular portraits from a list of image references, picking one of three
 * arrangements by list size. setImages loads the images needed for one arrangement and makes only
 * that one visible, hiding the other two. The layout is inflated into this view at construction,
 * so each lookup in setImages finds its children; call setImages again whenever the list changes.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.common2.Drawables
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.inflateLayout
import app.imagepicker.loadOptimizedImage
import de.hdodenhof.circleimageview.CircleImageView

class MultiPersonIconView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    init {
        // Attaching to this view (true) makes the inflated children its own descendants, which the
        // findViewById calls below depend on.
        inflateLayout(LayoutIds.multi_person_icon_view, true)
    }

    fun setImages(images: List<String>) {
        // Only the first three entries are used; for example, five references take the else
        // branch, which loads indexes 0 to 2 and ignores 3 and 4.
        when (images.size) {
            0 -> {
                findViewById<CircleImageView>(Ids.image1_1).visibility = View.GONE
                findViewById<Group>(Ids.group2).visibility = View.GONE
                findViewById<Group>(Ids.group3).visibility = View.GONE
            }
            1 -> {
                // Unlike the two- and three-image cases, this load passes no placeholder drawable.
                findViewById<CircleImageView>(Ids.image1_1).loadOptimizedImage(images[0])
                findViewById<CircleImageView>(Ids.image1_1).visibility = View.VISIBLE
                findViewById<Group>(Ids.group2).visibility = View.GONE
                findViewById<Group>(Ids.group3).visibility = View.GONE
            }
            2 -> {
                findViewById<CircleImageView>(Ids.image1_2).loadOptimizedImage(images[0], Drawables.personPlaceholder)
                findViewById<CircleImageView>(Ids.image2_2).loadOptimizedImage(images[1], Drawables.personPlaceholder)
                findViewById<CircleImageView>(Ids.image1_1).visibility = View.GONE
                findViewById<Group>(Ids.group2).visibility = View.VISIBLE
                findViewById<Group>(Ids.group3).visibility = View.GONE
            }
            else -> {
                findViewById<CircleImageView>(Ids.image1_3).loadOptimizedImage(images[0], Drawables.personPlaceholder)
                findViewById<CircleImageView>(Ids.image2_3).loadOptimizedImage(images[1], Drawables.personPlaceholder)
                findViewById<CircleImageView>(Ids.image3_3).loadOptimizedImage(images[2], Drawables.personPlaceholder)
                findViewById<CircleImageView>(Ids.image1_1).visibility = View.GONE
                findViewById<Group>(Ids.group2).visibility = View.GONE
                findViewById<Group>(Ids.group3).visibility = View.VISIBLE
            }
        }
    }
}
