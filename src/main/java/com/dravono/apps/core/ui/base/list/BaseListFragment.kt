/*
 * Base screen for paged lists, driven by a PagingViewModel. createViews inflates a PagingViews
 * holder, which is kept only between onCreateView and onDestroyView. Scrolling forward to the end
 * calls loadNextPage, a swipe refresh calls reset, and onCreate resets once for each fragment
 * instance. render turns each state into adapter items, the refresh indicator and one of three
 * empty-view outcomes.
 */
package com.dravono.apps.core.ui.base.list

import app.ui.diff.BaseListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.widget.LottieEmptyView
import app.ui.binding.RefreshableListBinding
import app.common2.StringIds
import app.imagepicker.colorSwipeRefresh
import io.reactivex.rxjava3.functions.Supplier

abstract class BaseListFragment<T : Any, S : PagingState<T>, VM : PagingViewModel<T, S>> : BaseStateFragment<S, VM>() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The getters below throw
     * IllegalArgumentException through requireNotNull if they are used outside that window.
     */
    private var views: PagingViews? = null

    protected val recyclerView: RecyclerView
        get() = requireNotNull(views).recyclerView
    protected val swipeRefreshLayout: SwipeRefreshLayout
        get() = requireNotNull(views).swipeRefreshLayout
    /**
     * Nullable because a layout may omit the empty view. Every use goes through a safe call, so
     * the empty states are then skipped.
     */
    private val emptyView: LottieEmptyView?
        get() = requireNotNull(views).errorView

    private val onSwipeRefresh = SwipeRefreshLayout.OnRefreshListener {
        viewModel.reset()
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only forward scrolling is checked. An empty list, or a layout manager that is not a
            // LinearLayoutManager, stops here.
            if (dy > 0 || dx > 0) {
                if (recyclerView.layoutManager?.itemCount == 0) return
                val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                // Example: first visible 15 with 5 children shown and 20 items in total gives 20
                // >= 20, so the next page is requested. canLoadNext in the view model filters
                // repeated calls.
                val lastVisibleItem = layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount - 0
                if (lastVisibleItem) {
                    viewModel.loadNextPage()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createAdapter is also called from onColoringChanged and render.
        recyclerView.adapter = createAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addOnScrollListener(onScrollListener)
        swipeRefreshLayout.setOnRefreshListener(onSwipeRefresh)
        // The empty view's action button calls onEmptyActionClicked, which does nothing unless a
        // subclass overrides it.
        emptyView?.onActionClickedListener = Supplier { onEmptyActionClicked() }
    }

    protected override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        swipeRefreshLayout.colorSwipeRefresh(coloring)
        createAdapter().coloring = coloring
        emptyView?.applyColoring(coloring)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so a recreated view keeps the loaded pages while a
        // new fragment instance starts from the first page.
        viewModel.reset()
    }

    /**
     * String and animation resource ids used by showNoResultsState and showErrorState, which
     * subclasses may override. A null actionTextRes leaves the empty view without action text.
     */
    open val noResultsLottieAnim: Int = StringIds.lottie_no_results
    open val noResultsTitle: Int = StringIds.no_results_title
    open val noResultsMessage: Int = StringIds.no_results_message
    open val errorTitle: Int = StringIds.error_title
    open val errorMessage: Int = StringIds.error_message
    open val actionTextRes: Int? = null


    open fun onEmptyActionClicked() {}

    protected open fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    protected abstract fun createAdapter(): BaseListAdapter<T, *>

    open fun createViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PagingViews {
        val binding = RefreshableListBinding.inflate(inflater, container, false)
        return PagingViews(
            binding.root,
            binding.recyclerView,
            binding.refreshLayout,
            binding.emptyView
        )
    }

    /**
     * Final, so subclasses change the layout through createViews. The holder is stored before the
     * root is returned, so the getters already work in onViewCreated.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createViews(inflater, container, savedInstanceState).also {
            this.views = it
        }.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call. Any later access through the getters throws instead
        // of touching views that have been destroyed.
        views = null
        super.onDestroyView()
    }

    override fun render(state: S) {
        createAdapter().setItems(state.items)
        swipeRefreshLayout.isRefreshing = state.isRefreshing

        // With items present the empty view is hidden. With no items, a null errorMessage shows
        // the no-results state, and any other value shows the error state.
        if (state.items.isEmpty()) {
            if (state.errorMessage == null) {
                showNoResultsState()
            } else {
                showErrorState()
            }
        } else {
            hideEmptyView()
        }
    }

    /**
     * Always uses the general error animation and never offers an action.
     */
    protected open fun showErrorState() {
        showEmptyState(
            animFile = getString(StringIds.lottie_general_error),
            title = getString(errorTitle),
            message = getString(errorMessage),
            action = null
        )
    }

    protected open fun showNoResultsState() {
        showEmptyState(
            animFile = getString(noResultsLottieAnim),
            title = getString(noResultsTitle),
            message = getString(noResultsMessage),
            action = actionTextRes?.let { getString(it) }
        )
    }


    /**
     * Each field is set before playAnimation, so the animation starts with its final content. With
     * no empty view every step is skipped.
     */
    protected fun showEmptyState(animFile: String, title: String, message: String, action: String?) {
        emptyView?.visibility = View.VISIBLE
        emptyView?.animFile = animFile
        emptyView?.title = title
        emptyView?.message = message
        emptyView?.actionText = action
        emptyView?.playAnimation()
    }

}
