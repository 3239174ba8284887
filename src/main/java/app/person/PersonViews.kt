/*
 * Groups the six views of a person row that PersonInfoBinder fills and colors.
 */
package app.person

import android.widget.ImageView
import android.widget.TextView

class PersonViews(
    val nameText: TextView,
    val organizationText: TextView,
    val positionText: TextView,
    val photoPlaceholderText: TextView,
    val photoImage: ImageView,
    val onlineIndicatorImage: ImageView
)
