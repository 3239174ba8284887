/*
 * Fills header views with a name, type, booth and logo, and colors the name and the placeholder
 * text.
 */
package exhibitor.views

import android.view.View
import androidx.core.view.isVisible
import app.coloring.AppColoring
import app.imagepicker.loadOptimizedImage
import app.imagepicker.setTextOrHide

class DetailsBinder(private val views: DetailViews) {

    fun applyColoring(coloring: AppColoring) = with(views) {
        nameText.setTextColor(coloring.textColor)
        iconPlaceholderText.setTextColor(coloring.primaryColor)
    }

    fun bindInfo(name: CharSequence, type: String?, booth: String?, logoUrl: String?) = with(views) {
        // The placeholder shows only when the logo URL is null; an empty URL still hides it.
        iconPlaceholderText.isVisible = (logoUrl == null)
        // The placeholder gets the trimmed name, while nameText below keeps the untrimmed one.
        iconPlaceholderText.text = name.trim().toString()
        typeText.setTextOrHide(type)
        boothText.setTextOrHide(booth)
        logoImage.loadOptimizedImage(logoUrl)
        nameText.text = name
    }

    fun hideType() {
        views.typeText.visibility = View.GONE
    }
}
