/*
 * Shows one event section: a header image, an optional video player and a nested RecyclerView of
 * the section's items. The nested list has its own EventDetailsAdapter with the parent's callback.
 * bind gives it items, and setDisplayMode switches between a linear list and a two-column grid by
 * rebuilding the layout manager, spacing and padding. init sets up LIST mode, so setDisplayMode
 * must be called when the screen uses GRID.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.viewholder.CommunityActions
import app.coloring.AppColoring
import com.dravono.apps.feature.community.event.details.DisplayMode
import com.dravono.apps.feature.videos.base.PlayerView
import databinding.SectionBinding
import model.EventSectionItem
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import res.Drawables
import app.imagepicker.context
import app.imagepicker.dpToPx
import extensions.getLayoutInflater
import app.imagepicker.loadOptimizedImage

class EventSectionViewHolder private constructor(
    binding: SectionBinding,
    private val callback: CommunityActions,
    ) : BaseViewHolder<EventSectionItem>(binding.root) {

    private val recyclerView = binding.recyclerView
    private val eventImage = binding.eventImage
    private val playerView: PlayerView = binding.playerView

    private val cornerRaduis = 8f
    private val padding = context.dpToPx(8f)
    /**
     * Changed only through setDisplayMode, which then reapplies the layout.
     */
    private var displayMode = DisplayMode.LIST

    private val adapter = EventDetailsAdapter(callback)
    private val itemDecoration = SpacingItemDecoration(context, 8f, 8f, 8f, 8f)

    init {
        applyLayoutManager()
    }

    private fun applyLayoutManager() {
        recyclerView.layoutManager = when (displayMode) {
            DisplayMode.LIST -> LinearLayoutManager(context)
            DisplayMode.GRID -> GridLayoutManager(context, 2)
        }

        // The decoration is removed before it is added so that repeated GRID switches do not stack
        // spacing. LIST drops it and keeps only vertical padding, which uses integer halving: if
        // 8dp is 21px, the top is 10 and the bottom is 21.
        if (displayMode == DisplayMode.GRID) {
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.setPadding(padding, padding, padding, padding)
        } else {
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.setPadding(0, (padding/2), 0, padding)
        }

        // The adapter gets the mode too and is attached after the new layout manager is set.
        adapter.layoutMode = displayMode
        recyclerView.adapter = adapter
    }

    override fun bind(item: EventSectionItem, coloring: AppColoring) {
        super.bind(item, coloring)

        eventImage.loadOptimizedImage(item.imageUrl, Drawables.event_image_placeholder)

        // With no video the player is hidden. With a video the stream is loaded, colored and
        // started again on every bind.
        playerView.isVisible = item.video != null

        item.video?.let {
            playerView.loadStream(it)
            playerView.applyColoring(coloring)
            playerView.onStartRequested()
        }

        // Nested items are replaced on each bind, so a reused holder does not show the previous
        // section's entries.
        adapter.setItems(item.items)
    }

    fun setDisplayMode(value: DisplayMode) {
        displayMode = value
        applyLayoutManager()
    }

    companion object {
        fun create(parent: ViewGroup, callback: CommunityActions): EventSectionViewHolder {
            val binding = SectionBinding.inflate(parent.getLayoutInflater(), parent, false)
            return EventSectionViewHolder(binding, callback)
        }
    }
}
