/*
 * Lists the communities through the base list fragment, which gets its views, adapter and view
 * model from the overrides here. Picking a community and the view model's pending community event
 * both lead to openCommunity, which navigates to that community's details; learn more opens the
 * organizing page in a web view.
 */
package com.dravono.apps.feature.community.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.communities.CommunityAdapter
import app.communities.CommunityListViewModel
import app.communities.CommunityNavigationDirections
import app.items.CommunityItem
import app.items.ListItem
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViews
import com.dravono.apps.core.ui.databinding.FragmentPagingListWithToolarBinding
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.community.R
import res.ResourceIds

/**
 * The home tab: the communities of the app. A pending community, or the app's single community,
 * opens at once.
 */
class CommunityListFragment :
    BaseListFragment<ListItem, ListState<ListItem>, CommunityListViewModel>(),
    CommunityAdapter.Callbacks, HasToolbar {

    /**
     * Created with the fragment and returned on each createAdapter call, so the same adapter
     * outlives view rebuilds.
     */
    private val adapter = CommunityAdapter(this)
    private var binding: FragmentPagingListWithToolarBinding by fragmentViewBinding()

    // A main tab: MainActivity binds each tab's toolbar to the navigation.
    override val toolbar: Toolbar?
        get() = binding.appBarBinding.root.findViewById(ResourceIds.toolbar)

    /**
     * The base receives the root, list, refresh layout and empty view it drives.
     */
    override fun createViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PagingViews {
        binding = FragmentPagingListWithToolarBinding.inflate(inflater, container, false)
        return PagingViews(binding.root, binding.recyclerView, binding.swipeRefresh, binding.emptyView)
    }

    /**
     * Scoped to this fragment, so it lives as long as the fragment rather than its view.
     */
    override fun createViewModel() =
        ViewModelProvider(this, viewModelFactory).get(CommunityListViewModel::class.java)

    override fun createAdapter() = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per screen: coming back to the list doesn't open the pending community again.
        viewModel.events.observe(this) { event -> openCommunity(event.communityId) }
        // Asked after the observer is in place, with the fragment as the observer's owner.
        viewModel.openPendingCommunity()
    }

    override fun onCommunitySelected(item: CommunityItem) {
        openCommunity(item.id)
    }

    override fun onLearnMore() {
        // The address comes from a string resource and opens in WebViewActivity.
        val url = getString(R.string.general_organizing_event_url)
        startActivity(WebViewActivity.createIntent(requireContext(), url, null, true))
    }

    private fun openCommunity(communityId: String) {
        // List taps and pending community events both land here with just the id.
        findNavController().navigate(CommunityNavigationDirections.details(communityId))
    }
}
