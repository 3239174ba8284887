/*
 * Lays out participant tiles in a FlexboxLayout, keeping one child view per item at the same
 * index. Assigning items compares against the previous list: a size change posts a full refresh,
 * while an equal size rebinds only positions whose item is not isSameAs the old one. A refresh
 * binds every item, inflating missing tiles and sizing each from the item count and container
 * size, then drops surplus children. attachContainer must come first, since container is lateinit
 * and refreshes, clears and changed items all use it.
 */
package app.chat.video

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.coloring.AppColoring
import app.imagepicker.ViewUtils
import app.imagepicker.dpToPx
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import app.imagepicker.shade
import app.imagepicker.resolveColor
import extensions.toColorStateList
import app.imagepicker.withIcon
import app.logging.Logger
import com.google.android.flexbox.FlexboxLayout
import com.opentok.android.VideoUtils
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatRoomColors
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.video.ParticipantItem
import com.dravono.apps.feature.chat.video.PublisherVideo
import com.dravono.apps.feature.chat.video.SubscriberVideo
import kotlin.math.ceil

class ParticipantGrid {

    private val context get() = container.context
    private lateinit var container: FlexboxLayout

    var items: List<ParticipantItem> = emptyList()
        set(value) {
            // updateItems runs before field is replaced, so inside it items still returns the old
            // list; bindItemAt only reads its count there, and on that path it equals the new
            // size.
            updateItems(field, value)
            field = value
        }
    val itemCount: Int
        get() = items.size

    var coloring = AppColoring(0, 0, 0)
        set(value) {
            if (value == field) return
            field = value
            scheduleRefresh()
        }

    fun attachContainer(container: FlexboxLayout) {
        this.container = container
        // Assigned after container, because the coloring setter posts to container and would fail
        // on an uninitialised lateinit.
        coloring = ViewUtils.getColoring(context)
    }

    fun clear() {
        // items is kept, so the posted refresh finds no children and inflates fresh tiles for
        // every current item.
        container.removeAllViews()
        scheduleRefresh()
    }

    /**
     * Posts a rebind of all items to the container.
     */
    fun scheduleRefresh() {
        // Deferring to the container's queue lets the refresh read width and height after layout;
        // each call posts its own refresh, so several quick changes rebind several times.
        container.post {
            refreshViews()
        }
    }

    private fun bindItemAt(
        position: Int,
        item: ParticipantItem
    ) {
        Logger.log("Creating view at position: $position, $item")

        // getChildAt returns null for an index past the last child, so a new tile is inflated and
        // inserted at this position.
        val view = container.getChildAt(position) ?: run {
            container.inflate(ChatLayouts.participantTile).also {
                container.addView(it, position)
            }
        }

        val widthCols = when {
            items.count() <= 2 -> 1
            items.count() > 6 -> 3
            else -> 2
        }
        // One column for up to two items, two for three to six, three above that. Example: 5 items
        // in a 900×1200 px container give 2 columns, 3 rows and estimatedHeight 400; the
        // half-width basis would be 450 px, more than 400, so ratio becomes 400/900 ≈ 0.44.
        val rows = ceil(items.count().toFloat() / widthCols).toInt()
        val estimatedHeight = (container.height * 1.0 / rows).toInt()
        var ratio = 1f / widthCols
        val maxWidthForHeight = container.width * ratio
        // Shrink tiles so their width does not exceed the row height
        if (maxWidthForHeight > estimatedHeight) {
            ratio = estimatedHeight.toFloat() / container.width
        }

        // Padding, not a layout margin, separates tiles; a lone tile gets none.
        val margin = if (items.count() > 1) context.dpToPx(4f) else 0
        view.setPadding(margin, margin, margin, margin)
        view.layoutParams = (view.layoutParams as FlexboxLayout.LayoutParams).apply {
            flexBasisPercent = ratio
        }

        // The holder is cached in the tile's tag so view lookups and the init setup run once per
        // tile.
        val holder = (view.tag as? ParticipantViewHolder) ?: ParticipantViewHolder(view)
        view.tag = holder

        holder.bind(position, item, coloring)
    }

    private fun updateItems(
        old: List<ParticipantItem>,
        new: List<ParticipantItem>
    ) {
        // A count change shifts positions and alters every tile's size, so the whole grid is
        // rebuilt instead of per item.
        if (old.size != new.size) {
            scheduleRefresh()
            return
        }

        new.forEachIndexed { i, item ->
            val newItem = item
            val oldItem = old[i]

            if (newItem.isSameAs(oldItem)) return@forEachIndexed

            // A missing tile, for example after clear and before its posted refresh runs, goes
            // through bindItemAt to be created and sized.
            val holder = container.getChildAt(i)?.tag as? ParticipantViewHolder

            if (holder == null) {
                bindItemAt(i, item)
            } else {
                holder.bind(i, item, coloring)
            }
        }
    }

    private fun refreshViews() {
        items.forEachIndexed(::bindItemAt)

        // Removes children past the item count, e.g. 5 tiles and 3 items remove 2 starting at
        // index 3.
        val diff = container.childCount - items.count()
        if (diff > 0) {
            container.removeViews(
                items.count(),
                diff
            )
        }
    }

    private class ParticipantViewHolder(
        view: View
    ) {
        private val context = view.context

        private val root = view.findViewById<ConstraintLayout>(ChatResourceIds.root)
        private val card = view.findViewById<CardView>(ChatResourceIds.card)
        private val name = view.findViewById<TextView>(ChatResourceIds.name)
        private val initials = view.findViewById<TextView>(ChatResourceIds.initials)
        private val image = view.findViewById<ImageView>(ChatResourceIds.image)
        private val speakingBackground = view.findViewById<View>(ChatResourceIds.speakingBackground)

        init {
            initials.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
            image.clipToOutline = true
        }

        fun bind(
            i: Int,
            item: ParticipantItem,
            coloring: AppColoring
        ) {
            Logger.log("Binding item at index $i, $item")

            val videoView = item.view

            if (item.isVideoEnabled && videoView != null) {
                // Re-parenting only when the card's first child differs avoids tearing down an
                // attached video on every rebind; a view can have only one parent, so it is
                // detached from any earlier one first.
                if (card.getChildAt(0) != videoView) {
                    card.removeAllViews()
                    (videoView.parent as? ViewGroup)?.removeView(videoView)
                    card.addView(videoView)
                }

                // Posted so root has been measured; its width and height then become the requested
                // subscriber resolution.
                root.post {
                    applyVideoResolution(item, this)
                }
            } else {
                card.setCardBackgroundColor(coloring.primaryColor)
                card.removeAllViews()
            }

            initials.isVisible = !item.isVideoEnabled
            image.isGone = item.isVideoEnabled || item.participant.imageUrl == null
            image.loadOptimizedImage(item.participant.imageUrl)

            speakingBackground.isVisible = item.isModerator
            speakingBackground.backgroundTintList =
                shade(coloring.secondaryColor, 200)
                    .toColorStateList()
            // First character of each space-separated word, case unchanged and count unlimited:
            // "ana maria lopez" gives "aml"; empty words from repeated spaces add nothing.
            initials.text = item.name.split(" ").mapNotNull { it.firstOrNull() }.joinToString("")
            name.text = if (item is PublisherVideo) context.getString(ChatStrings.you) else item.name

            // Muted items rebuild whichever name text was just set through withIcon, using
            // ChatDrawables.icon and the mutedText color.
            if (!item.isAudioEnabled) {
                name.text = name.text.toString().withIcon(
                    context,
                    ChatDrawables.icon,
                    resolveColor(
                        context,
                        ChatRoomColors.mutedText
                    )
                )
            }
        }

        private fun applyVideoResolution(
            item: ParticipantItem,
            holder: ParticipantViewHolder
        ) {
            // Only SubscriberVideo items with a non-null subscriber get a preferred resolution;
            // other items are left untouched.
            val subscriberVideo = item as? SubscriberVideo

            subscriberVideo?.subscriber?.setPreferredResolution(
                VideoUtils.Size(
                    holder.root.width,
                    holder.root.height
                )
            )
        }
    }
}
