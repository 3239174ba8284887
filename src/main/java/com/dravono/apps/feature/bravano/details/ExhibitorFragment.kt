/*
 * Shows one exhibitor's detail page as a list of cards inside a nested scroll view, rendered from
 * ExhibitorDetailsState and driven by ExhibitorDetailsViewModel. onAttach reads the navigation
 * arguments and asks the view model to load; render then pushes the cards into
 * ExhibitorDetailsAdapter, refreshes the bookmark menu state and remembers the first
 * advertisement's card id. Adapter and dialog callbacks are either forwarded to the view model or
 * turned into navigation actions and activity intents through BravanoNavigator and
 * ExhibitorNavigation. One-off events from viewModel.events open the meeting slot picker or a chat
 * screen. The scroll position decides whether the carousel is active, whether the bookmark menu
 * item is shown, and when an advertisement is reported as closed.
 */
package com.dravono.apps.feature.bravano.details

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import app.people.PeopleCard
import app.coloring.AppColoring
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.vh.document.DocumentItem
import com.dravono.apps.core.ui.adapter.vh.document.DocumentOpener
import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.ExhibitorNavigation
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.BravanoNavigator
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.databinding.FragmentExhibitorBinding
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.bravano.details.recycler.ExhibitorDetailsAdapter
import com.dravono.apps.feature.bravano.members.ExhibitorMembersFragmentArgs
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentArgs
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import com.dravono.apps.feature.videos.base.PlayerView
import utils.exhaustive
import customfield.CustomFieldsSection
import bravano.Exhibitor
import app.imagepicker.DeepLinkHandler
import app.imagepicker.colorSwipeRefresh
import app.imagepicker.dpToPx
import app.imagepicker.getColorCompat
import extensions.setUnderlineColor
import extensions.withIcons
import javax.inject.Inject
import app.meeting.booking.BookedMeeting
import app.productlist.ProductCategory as ProductCategory2
import app.productlist.ProductSection
import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import app.ui.diff.SpacingItemDecoration
import ui.sections.AdvertisementSection
import ui.sections.Card
import ui.sections.RedirectUrlAdvertisement as LinkAdvertisement
import ui.sections.MapConfig
import ui.sections.ProductAdvertisement
import app.model2.User2
import kotlin.properties.Delegates

/**
 * Acts as the callback target for both the details adapter and the meeting actions dialog, so user
 * actions from either come back through the overrides below.
 */
class ExhibitorFragment : BaseCarouselFragment<ExhibitorDetailsState, ExhibitorDetailsViewModel>(),
    ExhibitorDetailsAdapter.ExhibitorDetailsCallbacks,
    MeetingActionsDialogFragment.MeetingActionsCallbacks {

    /**
     * Builds the intents used to open chat, visit, session, product, map and other screens.
     */
    @Inject
    lateinit var navigator: BravanoNavigator

    /**
     * Stores the persisted flag that keeps the bookmark hint hidden once it has been dismissed.
     */
    @Inject
    lateinit var preferenceManager: PreferencesManager

    /**
     * Created with the fragment rather than with its view, so it survives view recreation; the
     * binding block below detaches it from the RecyclerView.
     */
    private val adapter = ExhibitorDetailsAdapter(this)
    /**
     * Assigned in onAttach; reading it earlier throws because it is lateinit.
     */
    private lateinit var args: ExhibitorFragmentArgs
    /**
     * updateMenuItems runs only when the value actually flips, so onScrollChanged can assign it on
     * every scroll event without restyling the menu each time.
     */
    private var isOptionsMenuVisible: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateMenuItems()
        }
    }
    /**
     * Starts as args.name and is replaced by the loaded exhibitor name in render.
     */
    override fun getScreenTitle(): String = title
    /**
     * The block passed to fragmentViewBinding clears the RecyclerView's adapter and drops the menu
     * item reference.
     */
    private var binding: FragmentExhibitorBinding by fragmentViewBinding {
        it.recyclerView.adapter = null
        bookmarkMenuItem = null
    }

    /**
     * Null until onCreateOptionsMenu; every use is null-safe, so updateMenuItems may run before
     * the menu exists.
     */
    private var bookmarkMenuItem: MenuItem? = null
    private lateinit var title: String

    /**
     * Copied from the arguments; it is one of four conditions that must all hold for the hint to
     * appear.
     */
    private var hintEligible: Boolean = false
    /**
     * Mirrors the first InfoSection of the last rendered state and decides the menu title, icon
     * and tint.
     */
    private var isBookmarked = false
    /**
     * Card id of the first AdvertisementSection seen in render; while null, the scroll tracking
     * below is skipped.
     */
    private var lastSectionId: String? = null
    /**
     * Set only once, in onScrollChanged, and never reset here, so trackInformationClosed is sent
     * at most once per fragment instance.
     */
    private var loadRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = FragmentExhibitorBinding.inflate(inflater, container, false)
        // Without this, onCreateOptionsMenu is not called and the bookmark item never exists.
        setHasOptionsMenu(true)
        binding = view

        return view.root
    }

    override fun createViewModel(): ExhibitorDetailsViewModel {
        // Scoped to this fragment, so each fragment instance gets its own view model.
        return ViewModelProvider(this, viewModelFactory).get(ExhibitorDetailsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val spMargin = context.dpToPx(8f)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(bottom = spMargin))

        // Pull-to-refresh reloads through the same invoke call that onAttach uses for the first
        // load.
        binding.refreshLayout.setOnRefreshListener { viewModel.invoke() }

        binding.exhibitorHint.gotIt.setOnClickListener {
            hideExhibitorHint()
        }
        // The hint is visible only when all four hold: not dismissed before, event-id observation
        // enabled, the user attending, and this page eligible.
        binding.exhibitorHint.root.visibility = if (preferenceManager.alreadyLaunchedExhibitorHint.not() &&
            viewModel.isEventIdObservationEnabled() &&
            viewModel.isEventAttending() &&
            hintEligible
        ) View.VISIBLE else View.GONE
        // withIcons places the bookmark drawable inside the hint title text.
        binding.exhibitorHint.title.text = resources.getString(R.string.exhibitor_bookmark_exhibitor_title).withIcons(
            view.context,
            intArrayOf(R.drawable.bottom_nav_bookmarks)
        )

        // The outer NestedScrollView is what scrolls, so onScrollChanged works with its vertical
        // offsets rather than the RecyclerView's.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { tempNestedScrollView, x, y, oldX, oldY ->
            onScrollChanged(x, y, oldY)
        })

        // Events carry one-off actions, while screen content arrives through render.
        viewModel.events.observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    /**
     * Reports the scroll delta (scrolling from 300 to 340 passes 40), recomputes menu visibility,
     * and then checks at most once whether the advertisement has been scrolled into view.
     */
    private fun onScrollChanged(x: Int, y: Int, oldY: Int) {
        pageChangeListener?.invoke(y - oldY)
        // The bookmark item is shown only after the exhibitor name has scrolled away, that is,
        // when isCarouselEnabled returns false.
        isOptionsMenuVisible = !isCarouselEnabled()

        if (loadRequested) return
        val scrollViewManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        val sectionId = lastSectionId
        if (sectionId != null) {
            val adapterPos = scrollViewManager.findLastVisibleItemPosition()
            // Tracking only fires when the last visible adapter item has view type 13.
            if (adapter.getItemViewType(adapterPos) == 13) {
                // The last attached child is taken as the last item on screen.
                val lastView = scrollViewManager.getChildAt(scrollViewManager.childCount - 1)
                if (lastView != null) {
                    val displayMetrics = DisplayMetrics()
                    requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    // The display height in pixels is compared with the view's top within the
                    // list, shifted by the scroll offset; for example, y 1800, height 400 and
                    // scroll 200 give 1800 + 200 - 200 = 1800, which is below 1920, so the card
                    // counts as seen.
                    val height = displayMetrics.heightPixels
                    // Half of the last item is above the bottom of the screen
                    if (lastView.y + lastView.height / 2 - y < height) {
                        loadRequested = true
                        viewModel.trackInformationClosed(sectionId)
                    }
                }
            }
        }
    }

    /**
     * Returns true while scrollY is still above the bottom of the first item's exhibitorName view
     * plus the hint height; for example, name y 120, height 60 and a visible 200px hint with a
     * 48px margin give 428, so a scrollY of 400 is true and 428 is false. If the name view is
     * missing, the threshold is just the hint height.
     */
    override fun isCarouselEnabled(): Boolean {
        val scrollY = binding.scrollView.scrollY
        val hintHeight = if (binding.exhibitorHint.root.visibility == View.VISIBLE) {
            binding.exhibitorHint.root.height + (context?.dpToPx(16f) ?: 0)
        } else 0
        val lastVisibleItem = (binding.recyclerView.layoutManager?.getChildAt(0)?.findViewById<TextView>(R.id.exhibitorName)?.y?.toInt() ?: 0)
        val lastItemHeight = binding.recyclerView.layoutManager?.getChildAt(0)?.findViewById<TextView>(R.id.exhibitorName)?.height ?: 0
        return !(scrollY >= lastVisibleItem + lastItemHeight + hintHeight)
    }

    override fun getLayoutResId(): Int = binding.recyclerView.height

    /**
     * Only the player inside the first list item is started or paused; view tracking is scheduled
     * only when the page becomes visible.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        val scrollViewManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
        if (visible) {
            viewModel.scheduleViewTracking()
            scrollViewManager.findViewByPosition(0)?.findViewById<PlayerView>(R.id.playerView)?.onStartRequested()
        } else {
            scrollViewManager.findViewByPosition(0)?.findViewById<PlayerView>(R.id.playerView)?.pause()
        }
    }

    /**
     * Stops any fling and returns the page to the top.
     */
    override fun onVisibilityUpdated() {
        binding.recyclerView.stopScroll()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onPause() {
        super.onPause()
        // Paired with startWatchingExhibitor in onResume, so the exhibitor is watched only while
        // the fragment is resumed.
        viewModel.stopWatchingExhibitor()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startWatchingExhibitor()
    }

    override fun setScrolling(allow: Boolean) {
        // The flag is passed straight through, so true asks the parents of carouselRecyclerView to
        // stop intercepting touches.
        view?.findViewById<RecyclerView>(R.id.carouselRecyclerView)?.requestDisallowInterceptTouchEvent(allow)
    }

    private fun handleState(event: ExhibitorDetailsEvent) {
        // Using when as an expression with exhaustive forces every ExhibitorDetailsEvent subtype to be
        // handled.
        when (event) {
            is ExhibitorDetailsEvent.RequestMeeting -> openMeetingRequest(event)
            is ExhibitorDetailsEvent.OpenContact -> openPage(event)
        }.exhaustive()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        args = ExhibitorFragmentArgs.fromBundle(requireArguments())
        title = args.name
        hintEligible = args.hintEligible
        // initialize must come before invoke so the load knows which exhibitor, event and section
        // to fetch; both run before any view exists.
        viewModel.initialize(args.exhibitorId, args.eventId, args.section)
        viewModel.invoke()
    }

    override fun render(state: ExhibitorDetailsState) {
        // Without an InfoSection, isBookmarked falls back to false.
        val section = state.exhibitor.cards.firstOrNull { it is InfoSection } as? InfoSection
        isBookmarked = section?.isBookmarked ?: false
        updateMenuItems()
        title = state.exhibitor.name.orEmpty()
        adapter.setItems(state.exhibitor.cards)
        binding.refreshLayout.isRefreshing = state.isLoading
        // lastSectionId changes only when an AdvertisementSection is present; a render without one
        // keeps the earlier id.
        state.exhibitor.cards
            .filterIsInstance<AdvertisementSection>()
            .firstOrNull()
            ?.let { lastSectionId = it.card.cardId }
    }

    private fun openPage(event: ExhibitorDetailsEvent.OpenContact) {
        // Opens the chat screen for the exhibitor named in the event.
        startActivity(
            navigator.createChatIntent(requireContext(), event.exhibitorId, event.eventId, event.exhibitorName, false)
        )
    }

    private fun openMeetingRequest(event: ExhibitorDetailsEvent.RequestMeeting) {
        // Opens slot selection for this exhibitor, passing the available slots and any preselected
        // slot from the event.
        val destination = ExhibitorNavigation.meetingRequestDestination().actionId
        val target = MeetingRequestTarget.Exhibitor(event.eventId, event.exhibitorId)
        findNavController().navigate(
            destination,
            SelectSlotFragmentArgs(target, event.exhibitorName, SlotsGroup(event.availableSlots), event.preselectedSlot).toBundle()
        )
    }

    override fun onTalkNowClick() {
        viewModel.openExhibitorContact()
    }

    override fun onUserClicked(user: User2) {
        // Opens the visit list with just this user at index 0; nothing happens while detached.
        context?.let { startActivity(navigator.createVisitListIntent(it, listOf(user), 0, viewModel.eventId)) }
    }

    override fun onAdClick(ad: Card) {
        // Every card click is tracked first; product ads then open the product carousel and link
        // ads go to DeepLinkHandler, while other card types are only tracked.
        viewModel.trackInformationOpened(ad.cardId)
        if (ad is ProductAdvertisement) {
            startActivity(
                navigator.productCarouselIntent(requireContext(), ad.product.id, args.eventId)
            )
        }
        if (ad is LinkAdvertisement) {
            DeepLinkHandler.handleLinkForFragment(this, ad.url)
        }
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
        // Only the exhibitor is passed on; the view model decides the new bookmark state.
        viewModel.bookmarkExhibitor(exhibitor)
    }

    override fun onSlotClicked(slot: Slot) {
        viewModel.selectSlot(slot.id)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        // Applies the theme colours to the adapter, the refresh spinner and every part of the
        // hint.
        super.onColoringChanged(coloring)
        adapter.coloring = coloring
        binding.refreshLayout.colorSwipeRefresh(coloring)
        binding.exhibitorHint.container.setBackgroundColor(coloring.secondaryColor)
        binding.exhibitorHint.title.setTextColor(coloring.secondaryColor)
        binding.exhibitorHint.gotIt.setUnderlineColor(coloring.secondaryColor)
    }

    override fun onBookmarkClick() {
        // Nothing is toggled while isErrorHandled reports true.
        if (isErrorHandled()) {
            return
        }
        viewModel.toggleExhibitorBookmark()
        // isBookmarked still holds the value from the last render here, so the hint is hidden when
        // the exhibitor was bookmarked before this click.
        if (isBookmarked) {
            hideExhibitorHint()
        }
    }

    override fun onDocumentOpened(document: DocumentItem, position: Int) {
        // When detached, the document is neither opened nor tracked.
        val context = context ?: return
        DocumentOpener(context).open(document, position)
        analytics.trackDocumentOpen(viewModel.requireEventId(), document.id)
    }

    override fun onSecondaryClicked(meeting: BookedMeeting) {
        viewModel.bookMeeting(meeting)
    }

    override fun onPrimaryClicked(meeting: BookedMeeting) {
        viewModel.attendSession(meeting)
    }

    override fun onMoreClicked(meeting: BookedMeeting, position: Int) {
        // This fragment is passed as the callback, so a cancel from the dialog arrives at
        // onMeetingCancelRequested.
        MeetingActionsDialogFragment.newInstance(
            meeting.id,
            meeting.meetingId,
            meeting.eventId,
            meeting.user,
            meetingCallbacks = this
        ).show(parentFragmentManager, null)
    }

    override fun onCallClicked(meeting: BookedMeeting) {
        startActivity(
            navigator.createMyVisitsIntent(requireContext(), meeting.eventId, meeting.meetingId)
        )
    }

    override fun onBookMeetingClick() {
        viewModel.requestMeeting()
    }

    override fun onMeetingCancelRequested(meetingId: String) {
        viewModel.cancelMeeting(meetingId)
    }

    override fun onPeopleCardClick(card: PeopleCard) {
        // The clicked card is not read; the members list is opened for the current exhibitor and
        // event.
        val eventId = viewModel.requireEventId()
        val destination = ExhibitorNavigation.membersDestination()
        val args = ExhibitorMembersFragmentArgs(viewModel.exhibitorId, eventId)
        findNavController().navigate(destination.actionId, args.toBundle())
    }

    override fun onScrollIdle() {
    }

    override fun onLoadMore() {
    }

    override fun onCategoryClick(category: ProductCategory2) {
    }

    override fun onEditRequested(section: CustomFieldsSection) {
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, idx: Int) {
        context?.let { startActivity(navigator.createSessionListIntent(it, allProgram, idx)) }
    }

    override fun onSeeMoreClicked(allSlots: List<Slot>) {
        // The slot list is not read; the view model builds the meeting request itself.
        viewModel.requestMeeting()
    }

    override fun onPersonSelected(person: User2, people: List<User2>, idx: Int) {
        context?.let { startActivity(navigator.createVisitListIntent(it, people, idx, viewModel.eventId)) }
    }

    override fun onSeeMore() {
        // The info screen receives the primary colour and the current title, which reflects the
        // last render.
        val destination = ExhibitorNavigation.infoDestination(
            args.eventId,
            args.exhibitorId,
            appColoringManager.getColoring().primaryColor,
            getScreenTitle()
        )
        findNavController().navigate(destination)
    }

    override fun onAttendClick(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        val destination = ExhibitorNavigation.exhibitorListDestination()
        // The list holds only this exhibitor, so index is 0 and the opened list shows just this
        // exhibitor.
        val allBravano = listOf(exhibitor)
        val index = allBravano.indexOfFirst { it.id == exhibitor.id }
        if (index < 0) return
        val bundle = BravanoActivity.createArguments(
            ExhibitorFragmentFactory.create(viewModel.requireEventId(), allBravano.map(Exhibitor::id)),
            index
        )
        findNavController().navigate(destination.actionId, bundle)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, idx: Int) {
        // Unlike the single-exhibitor overload, this starts a new BravanoActivity at the tapped
        // position instead of navigating inside this graph.
        openBravano(buildFactory(allBravano), idx)
    }

    private fun openBravano(factory: ExhibitorFragmentFactory, idx: Int) {
        val context = context ?: return
        // The primary colour is passed so the new activity uses the same theme colour.
        val intent = BravanoActivity.createIntent(
            context,
            BravanoActivity.createArguments(factory, idx),
            appColoringManager.getColoring().primaryColor
        )
        startActivity(intent)
    }

    private fun buildFactory(allBravano: List<Exhibitor>): ExhibitorFragmentFactory =
        ExhibitorFragmentFactory(
            allBravano.map {
                ExhibitorDetailsItem(
                    it.id,
                    eventId = viewModel.requireEventId(),
                    InfoSection(
                        it.name,
                        it.image,
                        it.group,
                        it.booth,
                        it.isBookmarked
                    )
                )
            }
        )

    override fun onSeeAll(products: ProductSection) {
        // Unlike most handlers, which call requireEventId, this returns silently when no event id
        // is set.
        val eventId = viewModel.eventId ?: return
        val destination = ExhibitorNavigation.productsDestination(
            args.exhibitorId, products.categoryId, null, products.hasMore, eventId
        )
        findNavController().navigate(destination)
    }

    override fun onSeeMoreClicked(item: ProgramCard) {
        val destination = ExhibitorNavigation.programDestination(viewModel.exhibitorId, viewModel.requireEventId(), item.id)
        findNavController().navigate(destination)
    }

    override fun onLocationClick(exhibitorMap: MapConfig) {
        val color = appColoringManager.getColoring().primaryColor

        // Only the MapsIndoor config is handled, and it builds a map intent with its key, venue,
        // exhibitor, event and primary colour.
        val intent = when (exhibitorMap) {
            is MapConfig.MapsIndoor -> navigator.mapIntent(
                requireContext(),
                exhibitorMap.mapApiKey,
                exhibitorMap.mapVenueId,
                viewModel.exhibitorId,
                args.eventId,
                getString(R.string.map_wize_title_activity),
                color
            )
        }
        startActivity(intent)
    }

    override fun onBookmarkClick(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onProductUpdated(product: Product, allProducts: List<Product>, idx: Int) {
        // Opens the product list at the tapped index among all products in the section.
        context?.let { startActivity(navigator.createProductListIntent(it, allProducts, idx, viewModel.requireEventId())) }
    }

    override fun onImageClicked(url: String) {
        // Shows the image full-screen in a dialog on the parent fragment manager.
        ImageDialogFragment.newInstance(Uri.parse(url)).show(parentFragmentManager, null)
    }

    override fun onDocumentClick(document: DocumentItem) {
        context?.let {
            // Opens the document's URL in the in-app web view titled with the document name.
            startActivity(
                WebViewActivity
                    .createIntent(it, document.url, document.name)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.exhibitor, menu)
        // Kept so updateMenuItems can restyle the item later without a menu reference.
        bookmarkMenuItem = menu.findItem(R.id.action_bookmark)
        updateMenuItems()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-applied on every prepare so the item reflects the current bookmark state and
        // visibility.
        updateMenuItems()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_bookmark -> {
                // Unlike onBookmarkClick, this path neither checks isErrorHandled nor hides the
                // hint.
                viewModel.toggleExhibitorBookmark()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun updateMenuItems() {
        // Bookmarked shows the remove title, filled icon and secondary-colour tint; otherwise it
        // shows the add title, outline icon and white tint. requireContext means this must run
        // while attached.
        val title = (if (isBookmarked) R.string.exhibitor_remove_bookmark else R.string.exhibitor_add_bookmark)
        val icon = (if (isBookmarked) R.drawable.bottom_nav_bookmarks_fill else R.drawable.bottom_nav_bookmarks)
        bookmarkMenuItem?.setTitle(title)
        bookmarkMenuItem?.setIcon(icon)
        bookmarkMenuItem?.isVisible = isOptionsMenuVisible
        val iconColor = if (isBookmarked)
            appColoringManager.getColoring().secondaryColor
        else
            requireContext().getColorCompat(R.color.white)

        bookmarkMenuItem?.icon?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(iconColor, BlendModeCompat.SRC_ATOP)
        )
    }

    private fun hideExhibitorHint() {
        (view as? ViewGroup)?.let {
            // Starting a delayed transition before the visibility change animates the layout as
            // the hint collapses.
            TransitionManager.beginDelayedTransition(it)
        }
        // Persisting the flag keeps the hint hidden on later onViewCreated runs.
        preferenceManager.alreadyLaunchedExhibitorHint = true
        binding.exhibitorHint.root.visibility = View.GONE
    }

    companion object Factory {
        fun newInstance(
            exhibitorId: String,
            eventId: String,
            name: String?,
            header: InfoSection?,
            eligibleForHint: Boolean
        ): ExhibitorFragment {
            val fragment =
                ExhibitorFragment()
            // A null name is stored as an empty string; onAttach reads these arguments back.
            fragment.arguments = ExhibitorFragmentArgs(exhibitorId, eventId, header, name.orEmpty(), eligibleForHint)
                .toBundle()
            return fragment
        }
    }
}
