/*
 * Holder for a shimmering placeholder row with an optional divider.
 */
package app.ui.diff

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.common2.Ids
import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerViewHolder(
    root: View,
    private val shimmer: ShimmerFrameLayout,
    private val divider: View?
) : RecyclerView.ViewHolder(root) {

    /**
     * Looks up both views by id. If the shimmer view is missing or of another type, the cast
     * throws.
     */
    constructor(root: View) : this(
        root,
        root.findViewById<View>(Ids.shimmer) as ShimmerFrameLayout,
        root.findViewById<View>(Ids.divider)
    )

    fun bind(coloring: AppColoring) {
        shimmer.startShimmer()
        // Hides the divider on the first row and on position -1, when the holder is unbound.
        divider?.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
    }
}
