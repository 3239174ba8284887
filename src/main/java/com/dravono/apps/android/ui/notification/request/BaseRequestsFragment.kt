/*
 * Shows a paged list of notification requests with a header. render pushes each state's loading
 * flag, items and counts into one shared RequestAdapter and the header views, and shows the retry
 * group only for an error with no items and no load running. onViewCreated connects the adapter's
 * click, accept and deny callbacks and a paging scroll listener to presenter calls. Subclasses
 * supply the header and label strings. Every view lookup goes through requireView, so render,
 * bindHeader and onColoringChanged need the fragment's view to exist.
 */
package com.dravono.apps.android.ui.notification.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.imagepicker.setTextColorWithState
import app.model.RequestItem
import app.navigation.ViewIds
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.feature.people.PeopleCarouselActivity
import requests.RequestAdapter

abstract class BaseRequestsFragment<S : RequestListState<*>, VM : BaseNotificationRequestPresenter<*, S>> :
    BaseStateFragment<S, VM>(), HasToolbar {

    /**
     * Created once per fragment instance, so it keeps its items across view recreation and is
     * reattached to the new RecyclerView in onViewCreated.
     */
    protected val adapter = RequestAdapter()

    @get:StringRes
    protected abstract val headerTextRes: Int

    @get:StringRes
    protected abstract val labelResId: Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_requests, container, false)
    }

    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbarView)

    override fun render(state: S) {
        adapter.isLoading = state.isLoading
        adapter.setItems(state.items)
        bindHeader(state.unseenCount, state.totalCount)

        // An error that arrives while older items are still listed leaves the list visible and
        // keeps the retry group hidden.
        val hasError = state.errorMessage != null && !state.isLoading && state.items.isEmpty()
        requireView().findViewById<Group>(ViewIds.retryGroup).isVisible = hasError
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        // Binds zero counts before any state arrives, so the label shows only its text and the
        // see-all button starts hidden.
        bindHeader(0, 0)
        // The request is marked seen before the carousel opens for its user.
        adapter.itemClickListener = { request, _ ->
            viewModel.markAsSeen(request.id)
            startPeopleCarousel(request)
        }

        requireView().findViewById<TextView>(ViewIds.headerText).setText(headerTextRes)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // With a threshold of 0, the next page is requested only once the last item is on
            // screen.
            addOnScrollListener(PagingScrollListener(threshold = 0))
        }

        adapter.acceptListener = { viewModel.acceptRequest(it.id) }
        adapter.denyListener = { viewModel.rejectRequest(it.id) }

        requireView().findViewById<Button>(ViewIds.retryButton)
            .setOnClickListener { onRetryClick(it) }

        val layoutParams = requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutParams
        if (layoutParams is ViewGroup.LayoutParams) {
            // Makes the list fill its parent's height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        adapter.showCards = false
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<ButtonUnderlined>(ViewIds.actionButton).isVisible = false
        requireView().findViewById<TextView>(ViewIds.name).isVisible = false
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        adapter.coloring = coloring
        requireView().findViewById<ButtonUnderlined>(ViewIds.actionButton).setTextColorWithState(coloring.secondaryColor)
        requireView().findViewById<TextView>(ViewIds.name).setTextColor(coloring.textColor)
    }

    private fun onRetryClick(view: View) {
        viewModel.refresh()
    }

    private fun bindHeader(unseenCount: Int, totalCount: Int) {
        requireView().findViewById<TextView>(ViewIds.name).text = formatNewItemsLabel(unseenCount)
        requireView().findViewById<ButtonUnderlined>(ViewIds.actionButton).text = getString(R.string.common_see_all)
        // The button shows only for more than one request, so a total of exactly 1 hides it.
        requireView().findViewById<ButtonUnderlined>(ViewIds.actionButton).isVisible = totalCount > 1
    }

    private fun formatNewItemsLabel(unseenCount: Int): String {
        // Zero or negative counts add no plural text, leaving the label followed by a space; 3
        // unseen appends the plural string formatted with 3.
        val countLabel = if (unseenCount <= 0) {
            ""
        } else {
            context?.resources?.getQuantityString(R.plurals.notification_new_items, unseenCount, unseenCount)
        }
        return "${getString(labelResId)} $countLabel"
    }

    private fun startPeopleCarousel(request: RequestItem) {
        // Returns without navigating when the fragment has no context, for example after it is
        // detached.
        val context = context ?: return
        startActivity(PeopleCarouselActivity.IntentBuilder.createIntentForUser(context, request.user))
    }

    // Asks for the next page once the last items (minus the threshold) come into view.
    inner class PagingScrollListener(private val threshold: Int) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skips events with no rightward or downward movement, which includes upward scrolls
            // and zero-delta layout callbacks.
            if (dy <= 0 && dx <= 0) return
            if (recyclerView.layoutManager?.itemCount == 0) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            // For example, with 5 children, first visible position 15 and 20 items, 5 + 15 >= 20 -
            // 0, so a page is requested. This check runs on every qualifying scroll event, so
            // loadNextPage can be called several times before the new items arrive.
            if (visibleItemCount + pastVisibleItems >= totalItemCount - threshold) {
                viewModel.loadNextPage()
            }
        }
    }
}
