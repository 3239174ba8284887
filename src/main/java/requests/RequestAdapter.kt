/*
 * Feeds request items into a RecyclerView, choosing card or plain layouts and a loading
 * placeholder type. onCreateViewHolder picks the layout, and onBindViewHolder hands items to
 * RequestViewHolder or the item class to SkeletonViewHolder, each with the shared coloring. The
 * width fraction is applied at creation and again on every bind.
 */
package requests

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.inflate
import app.model.MeetingRequest2
import app.model.RequestItem
import app.ui.diff.LoadingListAdapter
import com.dravono.apps.android.gulfood.R

class RequestAdapter : LoadingListAdapter<RequestItem, RecyclerView.ViewHolder>() {

    /**
     * Read by RequestViewHolder's buttons at click time, so replacing it affects rows already
     * bound; while null a tap does nothing.
     */
    var acceptListener: Function1<RequestItem, Unit>? = null
    var denyListener: Function1<RequestItem, Unit>? = null
    /**
     * Share of the list width given to each row, e.g. 0.8 on a 1080 px list gives 864 px; null
     * keeps the layout's own width. Setting it rebinds every row.
     */
    var itemWidthFraction: Float? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var showCards: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Passed to placeholders so they show the extra rows that meeting requests have.
     */
    var itemClass: Class<out RequestItem> = MeetingRequest2::class.java

    /**
     * Held only while attached, so binding sizes rows against the list's current width.
     */
    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    /**
     * Rows count as the same request when ids match, even if other fields differ.
     */
    public override fun areItemsTheSame(oldItem: RequestItem, newItem: RequestItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RequestViewHolder) {
            holder.bind(items[position], coloring)
            val boundWidth = attachedRecyclerView?.width ?: 0
            val boundFraction = itemWidthFraction
            // Skipped before the list is laid out, while its width is still 0.
            if (boundFraction != null && boundWidth > 0) {
                holder.itemView.layoutParams?.width = (boundWidth * boundFraction).toInt()
            }
            // Separator is hidden in card mode and on the last row, e.g. position 4 with 5 items.
            holder.separator.visibility = if (showCards || holder.layoutPosition >= itemCount - 1) View.GONE else View.VISIBLE
        }
        if (holder is SkeletonViewHolder) {
            holder.bind(itemClass, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the view type of the loading placeholder
        if (viewType == -1) {
            val view = parent.inflate(if (showCards) R.layout.item_request_skeleton_card else R.layout.item_request_skeleton)
            return SkeletonViewHolder(view)
        }
        val view = parent.inflate(if (showCards) R.layout.item_request_card else R.layout.item_request)
        val width = parent.width
        val fraction = itemWidthFraction
        if (fraction != null && width > 0 && view.layoutParams is ViewGroup.LayoutParams) {
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = (width * fraction).toInt()
        }
        return RequestViewHolder(view, this)
    }
}
