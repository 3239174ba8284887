/*
 * Binds a shimmering placeholder row whose extra rows appear only for meeting requests.
 */
package requests

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.model.MeetingRequest2
import app.model.RequestItem
import app.navigation.ViewIds
import com.facebook.shimmer.ShimmerFrameLayout

class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val shimmerLayout = view.findViewById<ShimmerFrameLayout>(ViewIds.shimmer)
    private val extrasGroup = view.findViewById<Group>(ViewIds.extras)

    fun bind(clazz: Class<out RequestItem>, coloring: AppColoring) {
        shimmerLayout.startShimmer()
        // Uses an exact class match, so a subclass of MeetingRequest2 would hide the extras.
        extrasGroup.visibility = if (clazz == MeetingRequest2::class.java) View.VISIBLE else View.GONE
    }
}
