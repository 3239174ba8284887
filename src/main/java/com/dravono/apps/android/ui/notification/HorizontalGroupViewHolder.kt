/*
 * Shows a named group of requests as a horizontally snapping carousel of cards. Its title adds the
 * unseen count, and a see-all button appears below it. The adapter, layout manager, spacing and
 * snapping are set up once in init, and each bind only swaps the items, the texts and the click
 * target. Accept, decline and item taps on the cards, plus the see-all tap, are passed to the
 * NotificationCallbacks.
 */
package com.dravono.apps.android.ui.notification

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.recycler.CenterItemLayoutManager
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import app.imagepicker.setTextColorWithState
import app.imagepicker.dpToPx
import app.imagepicker.inflate
import app.model.RequestItem
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import requests.RequestAdapter
import app.navigation.ViewIds

class HorizontalGroupViewHolder(view: View, private val callbacks: NotificationCallbacks) :
    BaseViewHolder<HorizontalRequestGroup>(view) {

    // Views
    private val titleView: TextView = itemView.findViewById(ViewIds.TITLE)
    private val actionButton: ButtonUnderlined = itemView.findViewById(ViewIds.ACTION_BUTTON)
    private val recyclerView: RecyclerView = itemView.findViewById(ViewIds.RECYCLER_VIEW)
    /**
     * A single adapter is reused across binds, and bind replaces its contents through setItems.
     */
    private val adapter = RequestAdapter()

    init {
        adapter.showCards = true
        // The same 0.885 width fraction is also given to the layout manager below, so card sizing
        // and centring use one value.
        adapter.itemWidthFraction = 0.885f
        adapter.acceptListener = { request: RequestItem -> callbacks.onAcceptRequest(request) }
        adapter.denyListener = { request: RequestItem -> callbacks.onDeclineRequest(request) }
        adapter.itemClickListener = { request: RequestItem, _: Int -> callbacks.onRequestItemClicked(request) }

        val spaceVertical = view.context.dpToPx(1f)
        val spaceHorizontal = view.context.dpToPx(4f)

        recyclerView.adapter = adapter
        // The layout manager gets twice the 4dp horizontal spacing, matching the horizontal
        // spacing passed twice to the item decoration.
        recyclerView.layoutManager = CenterItemLayoutManager.create(view.context, 0.885f, 2 * spaceHorizontal)
        recyclerView.addItemDecoration(SpacingItemDecoration(spaceVertical, spaceHorizontal, spaceHorizontal, spaceVertical))
        // Snaps the horizontal list onto its items
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: HorizontalRequestGroup, coloring: AppColoring) {
        super.bind(item, coloring)
        adapter.setItems(item.requests)
        // With an unseenCount of 3, the title is the group name, a space, and the plural string
        // formatted with 3. With 0, only the name is shown.
        val newItemsCount = if (item.unseenCount > 0)
            " ${itemView.context.resources.getQuantityString(R.plurals.notification_new_items, item.unseenCount, item.unseenCount)}"
        else ""
        titleView.text = "${item.name}$newItemsCount"
        actionButton.text = itemView.context.getString(R.string.common_see_all)
        val nbDisplayedItems = item.allCount
        // The see-all button is hidden unless the group reports more than one item in total,
        // whatever the number of requests in the list.
        actionButton.visibility = if (nbDisplayedItems > 1) View.VISIBLE else View.GONE
        // The listener is set again on every bind so that it refers to the group currently bound,
        // not to one from an earlier bind.
        actionButton.setOnClickListener { callbacks.onNotificationClicked(item) }

        actionButton.setTextColorWithState(coloring.secondaryColor)
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: NotificationCallbacks): HorizontalGroupViewHolder {
            val view = parent.inflate(R.layout.item_notif_horizontal_group)
            return HorizontalGroupViewHolder(view, callbacks)
        }
    }

    interface NotificationCallbacks {
        fun onNotificationClicked(notificationItem: HorizontalRequestGroup)
        fun onAcceptRequest(requestItem: RequestItem)
        fun onDeclineRequest(requestItem: RequestItem)
        fun onRequestItemClicked(requestItem: RequestItem)
    }
}
