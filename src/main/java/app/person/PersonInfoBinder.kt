/*
 * Fills the views of a person row from plain values or from a User2: the name, a photo with an
 * initial placeholder, optional organization and position, and an online dot. applyColoring
 * recolors only the three texts.
 */
package app.person

import android.view.View
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.loadOptimizedImage
import app.imagepicker.setTextOrHide
import app.model2.User2

class PersonInfoBinder(private val views: PersonViews) {

    fun applyColoring(coloring: AppColoring) {
        for (textView in arrayOf<TextView>(views.nameText, views.organizationText, views.positionText)) {
            textView.setTextColor(coloring.textColor)
        }
    }

    fun bind(name: CharSequence, image: String?, company: CharSequence?, position: CharSequence?, isOnline: Boolean) {
        // The placeholder shows the name's initial while there is no photo
        views.photoPlaceholderText.text = name.first().toString()
        // Visibility depends only on whether image is null, not on the result of loading it.
        views.photoPlaceholderText.visibility = if (image == null) View.VISIBLE else View.GONE
        views.photoImage.loadOptimizedImage(image)
        views.nameText.setTextOrHide(name)
        views.organizationText.setTextOrHide(company)
        views.positionText.setTextOrHide(position)
        views.onlineIndicatorImage.visibility = if (isOnline) View.VISIBLE else View.GONE
    }

    fun bindUser(person: User2) {
        bind(person.name, person.image, person.company, person.position, person.isOnline)
    }
}
