/*
 * Shows a paged, searchable list of events for the group type passed in the fragment arguments. On
 * attach, the view model receives the group type and starts loading, and the base list fragment
 * renders each state into the recycler and calls render. render decides whether the toolbar search
 * action is shown, and the menu is rebuilt only when that changes. Choosing search streams
 * debounced query text to the view model, and tapping an event navigates to its details.
 */
package com.dravono.apps.feature.community.event.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.search.SearchViewQueryTextEvent
import app.search.queryTextChangeEvents
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.PagingViews
import com.dravono.apps.core.ui.databinding.FragmentPagingListWithToolarBinding
import com.dravono.apps.data.SessionMode
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.person.MaskedPersonHolder
import app.event.model.EventSummary
import io.reactivex.rxjava3.kotlin.subscribeBy
import decoration.ExhibitorDividerDecoration
import res.MenuResources
import res.ResourceIds
import app.ui.viewholder.EventCallbacks
import app.imagepicker.hideKeyboard
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EventListFragment : BaseListFragment<EventListItem, EventListState, EventListViewModel>(), EventCallbacks, HasToolbar {
    /**
     * This fragment is passed as the callbacks, so event taps come back to onEventSelected; the
     * same instance is returned by createAdapter and given to the divider decoration.
     */
    private val adapter = EventListAdapter(this)
    private var binding: FragmentPagingListWithToolarBinding by fragmentViewBinding()

    @Inject
    lateinit var maskedPersonCommunicator: MaskedPersonHolder

    /**
     * Read on first use; requireArguments throws if the fragment was created without arguments.
     */
    private val args: EventListFragmentArgs by lazy {
        EventListFragmentArgs.fromBundle(this.requireArguments())
    }

    override val toolbar: Toolbar?
        get() = binding.appBarBinding.root.findViewById(ResourceIds.toolbar)

    /**
     * Starts visible; the setter invalidates the menu only on a real change, so repeated renders
     * with the same value do not rebuild it.
     */
    private var searchVisible = true
        set(value) {
            if (value != field) {
                field = value
                activity?.invalidateOptionsMenu()
            }
        }

    override fun createViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): PagingViews {
        // The binding is assigned first because both the PagingViews built next and the toolbar
        // getter read from it.
        binding = FragmentPagingListWithToolarBinding.inflate(inflater, container, false)
        return PagingViews(
            root = binding.root,
            recyclerView = binding.recyclerView,
            swipeRefreshLayout = binding.swipeRefresh,
            errorView = binding.emptyView,
        )
    }

    override fun createViewModel(): EventListViewModel = ViewModelProvider(this, viewModelFactory).get(EventListViewModel::class.java)
    override fun createAdapter() = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addItemDecoration(ExhibitorDividerDecoration(createAdapter()))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Query changes are debounced by 1000 ms, so typing "abc" quickly emits only "abc"
            // after a second of quiet; debounce emits off the main thread, hence runOnUiThread.
            ResourceIds.search -> {
                (item.actionView as? SearchView)?.queryTextChangeEvents()?.debounce(1000L, TimeUnit.MILLISECONDS)
                    ?.subscribeBy(onNext = { event -> activity?.runOnUiThread { onQueryEvent(event) } })
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs after each invalidateOptionsMenu and expects the search item inflated in
        // onCreateOptionsMenu.
        menu.findItem(ResourceIds.search).isVisible = searchVisible
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
        // Guards getString, which needs an attached context.
        if (context != null) {
            // The title depends on both the group type and whether the session is in guest mode.
            toolbar?.title = getString(args.groupType.getTitle(
                isGuestMode = viewModel.sessionMode == SessionMode.GUEST_MODE
            ))
        }
    }

    override fun render(state: EventListState) {
        super.render(state)
        // Suggested groups never show search, whatever the state allows.
        searchVisible = state.isSearchAvailable() && args.groupType != EventGroupType.SUGGESTED
    }

    // EventCallbacks methods
    override fun onEventSelected(event: EventSummary) {
        // Only the id and title are passed; every other destination argument stays null.
        val action = EventListFragmentDirections.actionEventDetails(
            eventId = event.id, eventName = event.title
        )
        findNavController().navigate(action)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        // The group type is set before load so the first load uses it.
        viewModel.setGroupType(args.groupType)
        viewModel.load()
        // Publishes NoMask to the injected holder each time the fragment attaches.
        maskedPersonCommunicator.publish(NoMask)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuResources.search, menu)
    }

    private fun onQueryEvent(event: SearchViewQueryTextEvent) {
        // The keyboard is hidden only on submit, but every event, submitted or not, triggers a
        // search.
        if (event.isSubmitted) view?.hideKeyboard()
        viewModel.search(event.queryText.toString())
    }
}
