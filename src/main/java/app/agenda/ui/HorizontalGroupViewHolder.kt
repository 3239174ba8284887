/*
 * Binds a HorizontalProgramGroup to a titled, horizontally paged carousel of program cards. The
 * holder owns a ProgramGroupAdapter that renders the cards and forwards their callbacks. The init
 * block sizes the cards from the screen width and attaches snapping, spacing and a touch listener.
 * The nested listener watches drags and reports through HorizontalGroupCallbacks whether the
 * carousel sits at an edge or is idle. A Factory inflates the layout.
 */
package app.agenda.ui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import app.agenda.ui.ProgramGroupAdapter.ProgramGroupCallbacks
import app.common2.ColorRes
import app.common2.Ids
import app.common2.LayoutIds
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.dpToPx
import app.imagepicker.getColorCompat
import app.imagepicker.inflate
import app.imagepicker.setTextOrHide
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import com.dravono.apps.core.ui.base.recycler.CenterItemLayoutManager

class HorizontalGroupViewHolder(
        private val view: View,
        val callbacks: HorizontalGroupCallbacks,
        aiEnabled: Boolean,
) : BaseViewHolder<HorizontalProgramGroup>(view) {

    private val titleView = view.findViewById<TextView>(Ids.group_title)
    private val recycler = view.findViewById<RecyclerView>(Ids.program_recycler)
    private val aiIcon = view.findViewById<ImageView>(Ids.ai_icon)

    /**
     * aiEnabled is passed on as each card's showBanner flag.
     */
    private val adapter = ProgramGroupAdapter(callbacks, aiEnabled)
    /**
     * Captured once at construction so that non-AI groups can restore the layout's original title
     * color after a recycled AI binding.
     */
    private val defaultTextColor = titleView.textColors.defaultColor

    init {
        val density = context.dpToPx(1f)
        val spacing = context.dpToPx(4f)
        // Cards are the screen width minus eight spacings, e.g. 1080 px minus 8 × 12 px gives 984
        // px; when no WindowManager is available the width starts from 0.
        val cardWidth = getScreenWidth() - spacing * 8
        val layoutManager = CenterItemLayoutManager(context, cardWidth)

        recycler.adapter = adapter
        recycler.layoutManager = layoutManager
        (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler.addItemDecoration(SpacingItemDecoration(density, spacing, spacing, density))
        // Snaps each fling to a single card so the carousel pages.
        PagerSnapHelper().attachToRecyclerView(recycler)
        recycler.addOnItemTouchListener(EdgeScrollTouchListener(layoutManager, holder = this))
    }

    override fun bind(item: HorizontalProgramGroup, coloring: AppColoring) {
        super.bind(item, coloring)

        titleView.setTextOrHide(item.title)
        adapter.coloring = coloring
        adapter.setItems(item.program)

        aiIcon.isVisible = item.isAiRecommendation

        if (item.isAiRecommendation)
            titleView.setTextColor(context.getColorCompat(ColorRes.ai_recommendation))
        else
            titleView.setTextColor(defaultTextColor)
    }

    private fun getScreenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Falls back to 0 when the service or its display is unavailable.
        return wm?.defaultDisplay?.width ?: 0
    }

    private class EdgeScrollTouchListener(
            private val manager: CenterItemLayoutManager,
            private val holder: HorizontalGroupViewHolder,
    ) : RecyclerView.OnItemTouchListener {

        /**
         * Set on ACTION_DOWN and not updated during moves, so every move is compared against the
         * down position.
         */
        private var lastTouchX = 0

        /**
         * Only observes gestures: it always returns false, so the RecyclerView keeps handling
         * scrolling itself.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // True whenever x has decreased since the finger went down.
                    val isDraggingRight = event.x < lastTouchX
                    when {
                        // Reports an edge when heading one way with the last item visible, or the
                        // other way with item 0 visible. Otherwise it reports idle, e.g. with 5
                        // items and last visible position 4 an isDraggingRight move reports the
                        // edge.
                        isDraggingRight && manager.findLastVisibleItemPosition() == holder.adapter.itemCount - 1 ||
                        !isDraggingRight && manager.findFirstVisibleItemPosition() == 0 ->
                            holder.callbacks.onScrollEdgeReached()
                        else -> holder.callbacks.onScrollIdle()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    lastTouchX = 0
                    // Every lift of the finger reports the edge callback, wherever the carousel
                    // stopped.
                    holder.callbacks.onScrollEdgeReached()
                }
            }

            return false
        }

        override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    companion object Factory {
        fun create(
                parent: ViewGroup,
                callbacks: HorizontalGroupCallbacks,
                aiEnabled: Boolean,
        ) = HorizontalGroupViewHolder(
                view = parent.inflate(LayoutIds.item_horizontal_program_group),
                callbacks = callbacks,
                aiEnabled = aiEnabled)
    }

    /**
     * Both methods default to no-ops, so implementers override only what they need.
     */
    interface HorizontalGroupCallbacks : ProgramGroupCallbacks {
        fun onScrollEdgeReached() {}
        fun onScrollIdle() {}
    }
}
