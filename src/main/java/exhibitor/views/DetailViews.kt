/*
 * Groups the header views that DetailsBinder fills, so the binder needs only these.
 */
package exhibitor.views

import android.widget.ImageView
import android.widget.TextView

class DetailViews(
    val iconPlaceholderText: TextView,
    val typeText: TextView,
    val boothText: TextView,
    val logoImage: ImageView,
    val nameText: TextView,
) {

}
