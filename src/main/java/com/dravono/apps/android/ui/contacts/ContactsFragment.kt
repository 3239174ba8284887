/*
 * Shows a contacts list screen by applying each ContactsViewState from its view model to a
 * recycler view, fast scroller, swipe refresh, placeholders, an offline-scan toolbar badge and a
 * speed-dial scan menu. Setup follows the fragment lifecycle: onAttach builds the list adapter and
 * forwards sort modes, onCreateView inflates the binding, onViewCreated wires the list, scroller
 * and fab, and onResume asks the view model to reload. User input from menu items, search text,
 * fab items and swipe gestures goes to the view model. Results come back through render, and scan
 * requests come back as events that start the scanner activity.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.coloring.AppColoring
import app.search.SearchViewQueryTextEvent
import app.search.queryTextChangeEvents
import app.databinding.FragmentContactsBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.contacts.model.ContactItem
import com.dravono.apps.android.ui.contacts.model.ContactTag
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.scan.base.AvailableScanModes
import com.dravono.apps.feature.scan.base.ScanActivity
import decoration.ExhibitorDividerDecoration
import downloads.SettingsHolder
import app.imagepicker.colorSwipeRefresh
import app.imagepicker.applyColoring
import app.imagepicker.getColorCompat
import app.imagepicker.hideKeyboard
import extensions.showToast
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import androidx.core.content.res.ResourcesCompat
import com.turingtechnologies.materialscrollbar.CustomIndicator
import com.turingtechnologies.materialscrollbar.FastScrollerUtil
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.markormesher.android_fab.FloatingActionButton
import uk.co.markormesher.android_fab.SpeedDialMenuCloseListener
import uk.co.markormesher.android_fab.SpeedDialMenuOpenListener
import utils.exhaustive

class ContactsFragment :
    BaseStateFragment<ContactsViewState, ContactsViewModel2>(),
    HasToolbar {

    /**
     * Its sort mode stream is observed in onAttach, and each emitted mode is turned into a
     * comparator for the view model.
     */
    @Inject
    lateinit var communicator: SortModeManager

    /**
     * Used in render to start a download whenever a state carries a contact export URL.
     */
    @Inject
    lateinit var downloadManager: SettingsHolder

    /**
     * Built in onAttach before any view exists, so onViewCreated and render can rely on it; it
     * lives longer than each view binding.
     */
    private lateinit var adapter: ContactsAdapter
    /**
     * Null until render first builds it, and cleared when the binding is released, so a recreated
     * view gets a fresh menu adapter.
     */
    private var speedDialAdapter: ContactsFabMenuAdapter? = null
    /**
     * Created in onCreateOptionsMenu; while it is null, render's count update does nothing.
     */
    private var offlineScanBadge: BadgeDrawable? = null
    /**
     * Last applied offline-scan visibility. onCreateOptionsMenu reads it to show or hide the menu
     * item, and updateOfflineScanMenu compares against it to skip unchanged values.
     */
    private var hasOfflineScans: Boolean = false
    /**
     * Debounced search subscription; it is disposed before resubscribing and when the binding is
     * released, so at most one is active.
     */
    private var searchDisposable: Disposable? = null

    private val title = "Contacts"
    override fun getScreenName() = title
    override val toolbar: Toolbar
        get() = binding.appBarLayout.toolbarBinding.toolbar

    override fun createViewModel(): ContactsViewModel2 =
        ViewModelProvider(this, viewModelFactory).get(ContactsViewModel2::class.java)

    /**
     * Runs when the view binding is released: it detaches the list adapter from the old recycler
     * view, drops the speed-dial adapter and ends the search stream.
     */
    private var binding: FragmentContactsBinding by fragmentViewBinding {
        it.recyclerView.adapter = null
        speedDialAdapter = null
        searchDisposable?.dispose()
        searchDisposable = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSortOrder -> {
                val action = ContactsFragmentDirections.sortModeAction()
                findNavController().navigate(action)
                true
            }
            R.id.actionSearch -> {
                // Only acts when the action view is a SearchView. Text changes are debounced by
                // 500 ms, so quickly typing "abc" yields one event for "abc". Each event is posted
                // to the UI thread because RxJava's timed debounce emits on its computation
                // scheduler.
                item.actionView.takeIf { it is SearchView }?.let { it as SearchView }?.also {
                    searchDisposable?.dispose()
                    searchDisposable = it.queryTextChangeEvents().debounce(500, TimeUnit.MILLISECONDS)
                        .subscribeBy(onNext = { event -> activity?.runOnUiThread { onQueryEvent(event) } })
                }
                true
            }
            R.id.actionOfflineScan -> {
                val action = ContactsFragmentDirections.openOfflineScansAction()
                findNavController().navigate(action)
                true
            }
            // The export result arrives later as contactUrl in a new state and is handled in
            // render.
            R.id.actionExportContacts -> {
                viewModel.exportContacts()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each return to the foreground reloads the offline scan count and requests a refresh through
     * refreshIfIdle.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadOfflineScansCount()
        viewModel.refreshIfIdle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = this@ContactsFragment.adapter
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(ExhibitorDividerDecoration(this@ContactsFragment.adapter))
        }
        // The header scroller is initialised on the recycler view before the scroller bar is
        // attached to it; the bar's indicator uses the app font.
        FastScrollerUtil.initHeaderScroller(binding.recyclerView)
        binding.scroller.setRecyclerView(binding.recyclerView)
        binding.scroller.setHandleColour(appColoringManager.getColoring().secondaryColor)
        val normalBarrel = CustomIndicator(context)
        val barrelFont = ResourcesCompat.getFont(view.context, R.font.app_font)
        normalBarrel.typeface = barrelFont
        binding.scroller.setIndicator(normalBarrel, true)
        setupFabListeners()

        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        toolbar.setPopupTheme(R.style.PopupMenuTheme)
    }

    override fun render(state: ContactsViewState) {
        adapter.submitList(state.items, state.reordered)

        // Hides the fast scroll bar for short lists: 24 items hides it, 25 shows it.
        binding.scroller.setScrollBarHidden(state.items.size < 25)
        binding.swipeRefresh.isRefreshing = state.isLoading

        // The full-screen loader shows only while loading with nothing listed; once items exist,
        // the swipe refresh spinner alone shows progress.
        binding.loader.isVisible = state.isLoading && state.items.isEmpty()
        // An empty result with a blank or null query shows the general placeholder, while the same
        // result with a query shows the no-result layout instead.
        binding.emptyPlaceholder.isVisible =
            viewModel.getSearchQuery().isNullOrBlank() && !state.isLoading && state.items.isEmpty()

        binding.noResultLayout.isVisible =
            !viewModel.getSearchQuery().isNullOrBlank() && !state.isLoading && state.items.isEmpty()

        // A reorder, such as a new sort mode, jumps back to the top so the new first items are
        // visible.
        if (state.reordered) binding.recyclerView.scrollToPosition(0)
        // Any error carried by the state is shown as a toast.
        state.errorMessage?.let {
            context?.showToast(it)
        }

        // An export URL starts a download through the settings holder, described with the export
        // string, and a long toast tells the user.
        state.contactUrl?.let {
            downloadManager.download(
                it,
                getString(R.string.export_contact_description)
            )
            context?.showToast(R.string.export_contact_description, Toast.LENGTH_LONG)
        }

        // A count of zero also hides the toolbar item through updateOfflineScanMenu.
        offlineScanBadge?.number = state.offlineScansCount
        updateOfflineScanMenu(state.offlineScansCount > 0)

        updateSpeedDialMenu(state.qrCodeScanAvailable)
    }

    /**
     * Pushes the new coloring into both adapters and the views. rebuildSpeedDialMenu is needed so
     * existing menu items pick up the new colors.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        adapter.coloring = coloring
        speedDialAdapter?.coloring = coloring
        (view as? ViewGroup)?.apply {
            applyColoring(coloring)
        }
        binding.scroller.setHandleColour(coloring.secondaryColor)
        binding.closeMenuFab.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
        binding.menuFab.setButtonBackgroundColour(coloring.secondaryColor)
        binding.menuFab.rebuildSpeedDialMenu()
        binding.emptyPlaceholder.applyColoring(coloring)
        binding.lottieNoSearchResult.applyColoring(coloring)
        binding.swipeRefresh.colorSwipeRefresh(coloring)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)

        adapter = ContactsAdapter(this, context, ::openTag).apply {
            // Only ContactItem rows open the people carousel; taps on other row types are ignored.
            setOnItemClickListener { item, _ -> if (item is ContactItem) openPerson(item) }
        }

        // Observed with the fragment itself as owner, since this runs before any view lifecycle
        // exists.
        communicator.sortModeState.observe(this) {
            viewModel.setSortMode(it.createComparator())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_contacts, menu)
        // A new badge is created and attached each time the menu is inflated, because
        // invalidateOptionsMenu rebuilds the toolbar items.
        setupOfflineScanBadge()
        menu.findItem(R.id.actionOfflineScan).isVisible = hasOfflineScans
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentContactsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    private fun setupOfflineScanBadge() {
        val ctx = context ?: return

        offlineScanBadge = BadgeDrawable.create(ctx).apply {
            setBackgroundColor(ctx.getColorCompat(R.color.orange))
            setBadgeTextColor(Color.WHITE)
            setBadgeGravity(Gravity.TOP or Gravity.END)
            // Limits the badge to two characters for large counts.
            setMaxCharacterCount(2)

            BadgeUtils.attachBadgeDrawable(this, toolbar, R.id.actionOfflineScan)
        }
    }

    /**
     * Card scanning is offered in both cases; QR scanning is added only when the state reports it
     * available.
     */
    private fun scanModesFor(hasQrCodeScanAvailable: Boolean): AvailableScanModes {
        return if (hasQrCodeScanAvailable) {
            AvailableScanModes.QrCodeAndCard
        } else {
            AvailableScanModes.Card
        }
    }

    /**
     * The exhaustive call makes the when a statement checked against every ContactsAction subtype.
     */
    private fun handleScanResult(action: ContactsAction) {
        when (action) {
            is ContactsAction.OpenScanner -> {
                startActivity(
                    ScanActivity.createIntent(
                        requireContext(),
                        action.scanMode,
                        null,
                        null,
                        scanModesFor(action.qrScanningAvailable) // card is always available
                    )
                )
            }
        }.exhaustive
    }

    private fun setupFabListeners() {
        binding.closeMenuFab.setOnClickListener { binding.menuFab.closeSpeedDialMenu() }
        binding.menuFab.setContentCoverColour(requireContext().getColorCompat(R.color.contact_fab_background))
        binding.menuFab.setOnSpeedDialMenuOpenListener(object : SpeedDialMenuOpenListener {
            override fun onOpen(floatingActionButton: FloatingActionButton) {
                binding.menuFab.startAnimation(FabMenuAnimation(binding.menuFab, binding.closeMenuFab))
            }
        })
        binding.menuFab.setOnSpeedDialMenuCloseListener(object : SpeedDialMenuCloseListener {
            override fun onClose(floatingActionButton: FloatingActionButton) {
                binding.menuFab.startAnimation(FabMenuAnimation(binding.menuFab, binding.closeMenuFab, reverseInterpolation = true))
            }
        })
        // Runs the reverse animation once at setup, the same one used when the menu closes.
        binding.menuFab.startAnimation(FabMenuAnimation(binding.menuFab, binding.closeMenuFab, reverseInterpolation = true))

        // Observed with viewLifecycleOwner, so the observer is removed along with the view.
        viewModel.scanEventsLiveData.observe(viewLifecycleOwner, ::handleScanResult)
    }

    /**
     * The carousel gets every contact row in the current adapter order, with other row types
     * removed so the index counts only contacts. If the tapped id is not found, indexOfFirst
     * passes -1.
     */
    private fun openPerson(contact: ContactItem) {
        val ctx = context ?: return
        val peoples = adapter.items
            .filterIsInstance<ContactItem>()
        PeopleCarouselActivity.createIntentForUsers(ctx, peoples, peoples.indexOfFirst { it.id == contact.id }, null)
            .also { startActivity(it) }
    }

    /**
     * Only ScanCard and CreateQr trigger actions; any other menu item does nothing.
     */
    private fun onFabMenuItemSelected(element: ContactsMenuItem) {
        when (element) {
            ContactsMenuItem.ScanCard -> viewModel.startCardScan()
            ContactsMenuItem.CreateQr -> viewModel.startQrCodeScan()
            else -> {
            }
        }
    }

    /**
     * Submitting hides the keyboard. Every debounced text is sent to the view model, including an
     * empty string after the field is cleared, which brings the empty placeholder back.
     */
    private fun onQueryEvent(event: SearchViewQueryTextEvent) {
        if (event.isSubmitted) view?.hideKeyboard()
        viewModel.setSearchQuery(event.queryText.toString())
    }

    private fun openTag(contactTag: ContactTag) {
        val action = ContactsFragmentDirections.actionTagContacts(contactTag.name)
        findNavController().navigate(action)
    }

    /**
     * Unchanged values return early. A change triggers a refresh and invalidates the options menu,
     * so onCreateOptionsMenu runs again and shows or hides the offline-scan item from the stored
     * flag.
     */
    private fun updateOfflineScanMenu(hasOfflineScans: Boolean) {
        if (this.hasOfflineScans == hasOfflineScans) return
        viewModel.refreshIfIdle()
        if (hasOfflineScans != this.hasOfflineScans) {
            activity?.invalidateOptionsMenu()
        }

        this.hasOfflineScans = hasOfflineScans
    }

    /**
     * The adapter is rebuilt only when it is missing or its QR flag differs. For example, repeated
     * states with true keep the same adapter, while a change from true to false installs a new one
     * without QR.
     */
    private fun updateSpeedDialMenu(qrScanAvailable: Boolean) {
        if (speedDialAdapter == null || speedDialAdapter?.qrCodeEnabled != qrScanAvailable) {
            val context = requireContext()
            val adapter = ContactsFabMenuAdapter(
                context = context,
                qrCodeEnabled = qrScanAvailable,
                onMenuClickedListener = ::onFabMenuItemSelected
            )
            binding.menuFab.setSpeedDialMenuAdapter(adapter)

            speedDialAdapter = adapter
        }
    }
}
