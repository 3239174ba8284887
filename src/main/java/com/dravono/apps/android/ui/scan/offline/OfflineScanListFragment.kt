/*
 * Shows the offline scan list by rendering the ListState from OfflineScanListViewModel into an
 * OfflineScanAdapter inside a RecyclerView, with pull-to-refresh and an empty view. Loading starts
 * in onAttach, a pull reloads, and the sync menu action asks the view model to sync. Clicking a
 * scan opens OfflineScansActivity with every scan in list order and the clicked position, and
 * clicking a person opens the people carousel. Views are looked up through a per-fragment cache
 * that is emptied when the view is destroyed, which is also when the view model is told to clear
 * the stored scans.
 */
package com.dravono.apps.android.ui.scan.offline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.widget.LottieEmptyView
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import app.model2.User2
import app.navigation.ViewIds
import app.imagepicker.colorSwipeRefresh

class OfflineScanListFragment : BaseStateFragment<ListState<ListItem>, OfflineScanListViewModel>(), HasToolbar, OfflineScanAdapter.Callbacks {

    // Views found by id are kept here until the view is destroyed
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Created with the fragment, so the same adapter serves every view this fragment inflates; it
     * reports person clicks back through the Callbacks this fragment implements.
     */
    private val adapter = OfflineScanAdapter(this)

    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbarView)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_offline_scan_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model ignores this while a sync is already running, and with no stored scans it
        // only turns the refresh spinner off.
        if (item.itemId == R.id.actionSync) {
            viewModel.syncScans()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_list_offline_scans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list needs both a layout manager and the adapter before any rows can show.
        findViewCached<RecyclerView>(ViewIds.recyclerView)!!.layoutManager = LinearLayoutManager(context)
        findViewCached<RecyclerView>(ViewIds.recyclerView)!!.adapter = adapter
        findViewCached<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.setOnRefreshListener { viewModel.loadOfflineScans() }
        // The index is counted among scan rows only, skipping headers and user rows, so it matches
        // the position in the scans list passed on; for example, with items [header, user, header,
        // scanA, scanB], clicking scanB gives 1. A non-scan item gives -1, which is reset to 0.
        adapter.itemClickListener = { item, _ ->
            val items = adapter.items
            var itemIndex = items.filterIsInstance<OfflineScanWrapper>().indexOf(item)
            if (itemIndex < 0) {
                itemIndex = 0
            }
            val scans = items.filterIsInstance<OfflineScanWrapper>().map { item -> item.scan }
            when (item) {
                is OfflineScanWrapper -> startActivity(OfflineScansActivity.IntentBuilder.createIntent(view.context, scans, itemIndex))
                is ScannedUserItem -> {
                }
                is HeaderItem -> {
                } // nop
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabling the options menu here is what makes onCreateOptionsMenu add the sync action.
        setHasOptionsMenu(true)

        viewModel.loadOfflineScans()
    }

    override fun createViewModel(): OfflineScanListViewModel {
        return ViewModelProvider(this, viewModelFactory).get(OfflineScanListViewModel::class.java)
    }

    override fun render(state: ListState<ListItem>) {
        // A non-empty list replaces the adapter contents; an empty one is left to the empty-view
        // step below, which clears the adapter, so the empty view and an empty list always appear
        // together.
        if (!state.items.isNullOrEmpty()) {
            adapter.setItems(state.items)
        }

        findViewCached<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.isRefreshing = state.isRefreshing

        // Empty view management
        findViewCached<LottieEmptyView>(ViewIds.errorView)!!.visibility = if (state.items.isEmpty()) View.VISIBLE else View.GONE
        if(state.items.isEmpty()) {
            adapter.setItems(emptyList())
        }
    }

    override fun onDestroyView() {
        // Runs on every view destruction, not only when leaving the screen. The cache is cleared
        // after super so that views from the old hierarchy are never handed out again.
        viewModel.deleteAllScans()
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onPersonClick(person: User2) {
        startActivity(PeopleCarouselActivity.IntentBuilder.createIntentForUser(requireContext(), person))
    }

    /**
     * Each coloring change is passed to the adapter and to the refresh and empty views.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        adapter.coloring = coloring
        val swipeRefresh = findViewCached<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!
        swipeRefresh.colorSwipeRefresh(coloring)
        findViewCached<LottieEmptyView>(ViewIds.errorView)!!.applyColoring(coloring)
    }

    /**
     * Looks a view up by id once and keeps it; if the fragment has no view it returns null and
     * caches nothing. The cast is unchecked, so asking for the wrong type fails only where the
     * result is used.
     */
    fun <T : View> findViewCached(id: Int): T? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        @Suppress("UNCHECKED_CAST")
        return cached as T
    }
}
