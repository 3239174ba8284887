/*
 * Shows an event's people list on top of the shared list base class, renders presenter state and
 * routes menu, sort and item actions to other screens. The arguments Bundle from the companion
 * supplies the event and view ids, which onAttach passes to the presenter before any rendering.
 * Each render updates two fields, menuDirty and myVisitChecked. A change in menuDirty invalidates
 * the options menu, so onPrepareOptionsMenu rebuilds item visibility and the checkbox from them.
 * Sort callbacks change the presenter's sort mode, reset it and close the dialog that
 * showSortDialog opened. A nested scroll listener asks the presenter for further pages near the
 * end of the list.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.PeopleExtraResourceIds
import com.dravono.apps.feature.people.PeopleNavigation
import com.dravono.apps.feature.people.PeopleResourceIds
import com.dravono.apps.feature.people.PeopleStrings
import decoration.ExhibitorDividerDecoration
import javax.inject.Inject
import app.model2.User2
import app.people.PeopleSectionAdapter
import app.people.PeopleType
import app.people.ScreenKey
import sort.SortFragment
import sort.SortOption
import extensions.toColorStateList
import extensions.showSnackbar as showMessage

class PeopleListFragment
    : BaseListFragment<ScreenKey, PeopleListViewState, PeopleListPresenter>(),
    PeopleSectionAdapter.PeopleSectionCallbacks, SortFragment.SortFragmentListener {

    companion object PeopleListFragmentFactory {
        fun newInstance(
            viewId: String,
            eventId: String,
            eventName: String,
            label: String,
            color: Int
        ) = PeopleListFragment().apply {
            arguments = createArguments(viewId, eventId, eventName, label, color)
        }

        /**
         * Kept apart from newInstance so the same Bundle can be built without creating the
         * fragment; the keys must match the ones read by the lazy properties and onAttach.
         */
        fun createArguments(
            viewId: String,
            eventId: String,
            eventName: String,
            label: String,
            color: Int
        ) = bundleOf(
            "view_id" to viewId,
            "event_id" to eventId,
            "label" to label,
            "event_name" to eventName,
            "color" to color
        )
    }

    @Inject
    lateinit var filterCommunicator: FilterCommunicator

    @Inject
    lateinit var preferenceManager: PreferencesManager

    @Inject
    lateinit var navigator: PeopleNavigation

    // Assigned only in showSortDialog, so the sort callbacks that dismiss it rely on the dialog
    // having been shown first.
    lateinit var sortFragment: SortFragment

    private val peopleAdapter = PeopleSectionAdapter(this)

    // Read on first access; requireArguments throws if the fragment has no arguments, and the !!
    // throws if the key is missing.
    private val eventIdLazy = lazy { requireArguments().getString("event_id")!! }
    private val labelLazy = lazy { requireArguments().getString("label")!! }
    private val eventNameLazy = lazy { requireArguments().getString("event_name")!! }

    private val eventId: String by eventIdLazy
    private val eventName: String by eventNameLazy

    // Mirrors the last rendered isRefreshing flag, so the menu is invalidated only when that flag
    // changes.
    private var menuDirty = false

    private val titleResId = PeopleStrings.errorTitle
    private val subtitleResId = PeopleStrings.noResultsMessage
    private val emptyStateResId = PeopleStrings.noResultsTitle
    private val iconResId = PeopleStrings.errorMessage

    private lateinit var menuMyVisit: MenuItem
    // Holds state.isVisible from the latest render; it sets the checkbox and decides the value
    // toggleMyVisitsOnly sends.
    private var myVisitChecked = false
    
    // The base list class reads these four ids for its empty and error views; each getter returns
    // one of the fixed PeopleStrings fields above.
    override val noResultsTitle: Int get() {
        return emptyStateResId
    }

    override val noResultsMessage: Int get() {
        return subtitleResId
    }

    override val errorMessage: Int get() {
        return iconResId
    }

    override val errorTitle: Int get() {
        return titleResId
    }

    override fun createViewModel(): PeopleListPresenter =
        ViewModelProvider(this, viewModelFactory).get(
            PeopleListPresenter::class.java
        )

    override fun createAdapter() = peopleAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(ContextCompat.getColor(requireContext(), PeopleColors.listBackground))
        recyclerView.layoutManager = PeopleLayoutManager(view.context, peopleAdapter)
        recyclerView.addItemDecoration(ExhibitorDividerDecoration(peopleAdapter))
        // With threshold 0 a page is requested only once the visible rows reach the last item; the
        // listener does nothing unless PeopleLayoutManager is a LinearLayoutManager.
        recyclerView.addOnScrollListener(PeopleListScrollListener(0, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val viewId = requireArguments().getString("view_id")!!

        // The presenter is set up here, before any view exists, so eventId and view_id must
        // already be in the arguments.
        viewModel.setup(eventId, viewId, filterCommunicator)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(PeopleResourceIds.actionSearch)?.isVisible = false
        // Stored without a null check, so the menu inflated in onCreateOptionsMenu must contain
        // actionMyVisit.
        menuMyVisit = menu.findItem(PeopleResourceIds.actionMyVisit)
        // Visible only when the presenter has a My Visits config; openMyVisits also returns early
        // without it.
        menuMyVisit.setVisible(viewModel.getMyVisitsConfigValue() != null)
        
        menu.findItem(PeopleResourceIds.actionMyVisitsOnly)?.let { checkBox ->
            checkBox.setVisible(viewModel.isLoggedIn() && viewModel.isEventAttending())
            val colorStateList = toColorStateList(appColoringManager.getColoring().secondaryColor)
            checkBox.setChecked(myVisitChecked)
            (checkBox.actionView as? AppCompatCheckBox)?.buttonTintList = colorStateList
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(PeopleExtraResourceIds.peopleListMenu, menu)
    }

    override fun onSortByCreationDate(checked: Boolean) {
        viewModel.sortMode = SortOption.CREATED_AT
        viewModel.reset()
        sortFragment.dismiss()
    }

    override fun onSortByDefault() {
        viewModel.sortMode = SortOption.DEFAULT
        viewModel.reset()
        sortFragment.dismiss()
    }

    override fun onSortByLastName(checked: Boolean) {
        viewModel.sortMode = SortOption.LAST_NAME
        viewModel.reset()
        sortFragment.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        when {
            itemId == PeopleResourceIds.actionMyVisit -> openMyVisits()

            itemId == PeopleResourceIds.actionSearch -> navigateToSearchCriteria()

            itemId == PeopleResourceIds.actionMyVisitsOnly -> toggleMyVisitsOnly()

            itemId == PeopleResourceIds.actionSort -> showSortDialog()

            else -> return super.onOptionsItemSelected(item)
        }

        // Every matched id counts as handled; other ids go to the base class.
        return true
    }

    override fun onPersonSelected(person: User2, people: List<User2>, index: Int) {
        openPersonCarousel(person, people)
    }

    override fun onSeeAllClick(peopleType: PeopleType) {
        when (peopleType) {
            // Only ONLINE has its own screen; every other people type opens the search criteria
            // screen.
            PeopleType.ONLINE -> navigateToOnlinePeople()
            else -> navigateToSearchCriteria()
        }
    }

    override fun render(state: PeopleListViewState) {
        super.render(state)

        // Menu visibility is recomputed only when the refreshing flag flips, not on every render.
        setMenuDirty(state.isRefreshing)

        myVisitChecked = state.isVisible

        // A non-empty message is shown on each render that carries it.
        if (!state.message.isNullOrEmpty()) {
            context?.let {
                showMessage(it, state.message)
            }
        }

        // The hint is considered only while refreshing and only before the attendees screen has
        // been marked as launched.
        if (!preferenceManager.alreadyLaunchedAttendees && menuDirty) {
            showAttendeesHint()
        }

        peopleAdapter.isCompactMode = viewModel.isGridMode
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        // Coloring can change while no view exists, before creation or after destruction; the
        // accent views are optional in the layout.
        val rootView = view ?: return

        rootView.findViewById<View>(PeopleResourceIds.accentBackground)
            ?.setBackgroundColor(coloring.secondaryColor)

        rootView.findViewById<TextView>(PeopleResourceIds.accentText)
            ?.setTextColor(coloring.secondaryColor)
    }

    private fun openMyVisits() {
        val config = viewModel.getMyVisitsConfigValue() ?: return
        val context = context ?: return
        // Falls back to the event name from the arguments when the presenter has no title.
        val currentEventName = viewModel.peopleListData.title ?: eventName
        
        startActivity(
            navigator.createVisitsActivityIntent(
                context = context,
                eventId = eventId,
                eventName = currentEventName,
                config = config,
                tabType = MyVisitTabType.PEOPLE
            )
        )
    }

    private fun navigateToOnlinePeople() {
        val action = PeopleListDirections.actionOnlinePeople(eventId, viewModel.viewId)
        findNavController().navigate(action)
    }

    private fun setMenuDirty(dirty: Boolean) {
        // Returning on an unchanged value avoids rebuilding the menu on every render.
        if (menuDirty == dirty) return
        menuDirty = dirty
        activity?.invalidateOptionsMenu()
    }

    private fun navigateToSearchCriteria() {
        val action = PeopleListDirections.actionSearchCriteria(eventId)
        findNavController().navigate(action)
    }

    private fun openPersonCarousel(person: User2, people: List<User2>) {
        val context = context ?: return
        // Matches by id, not by reference; if no user matches, indexOfFirst gives -1 and that
        // index is passed on.
        val index = people.indexOfFirst { user -> user.id == person.id }
        val intent = PeopleCarouselActivity.createIntentForUsers(context, people, index, eventId)

        startActivity(intent)
    }

    private fun toggleMyVisitsOnly() {
        // Sends the opposite of the last rendered value; the checkbox changes only when a later
        // render brings a new state.isVisible.
        viewModel.updateMyVisibility(
            eventId,
            !myVisitChecked
        )
    }

    private fun showSortDialog() {
        // The dialog gets the current sort mode and the list's sorting type, and reports back
        // through the SortFragmentListener callbacks of this fragment.
        sortFragment = SortFragment.newInstance(this, viewModel.sortMode, viewModel.peopleListData.sortingType)
        sortFragment.show(childFragmentManager, null)
    }

    private fun showAttendeesHint() {}

    // Requests the next page once the last visible items get close to the end of the list.
    class PeopleListScrollListener(
        private val threshold: Int,
        private val fragment: PeopleListFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only scrolling down or right can trigger a load.
            if (dy <= 0 && dx <= 0) return
            val layoutManager = recyclerView.layoutManager
            // A null layout manager passes this check but stops at the cast below.
            if (layoutManager != null && layoutManager.itemCount == 0) return

            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                ?: return

            // childCount is the number of laid-out children and findFirstVisibleItemPosition the
            // adapter position of the first one, so their sum is the position just past the last
            // visible row.
            val firstVisibleItem = linearLayoutManager.childCount
            val totalItemCount = linearLayoutManager.itemCount
            val lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

            // Example: first visible position 40, 10 children, 50 items, threshold 0 gives 40 + 10
            // >= 50, so the next page is requested. This runs on each scroll event while the
            // condition holds.
            if (lastVisibleItem + firstVisibleItem >= totalItemCount - threshold) {
                fragment.viewModel.loadNextPage()
            }
        }
    }
}
