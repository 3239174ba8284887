/*
 * Shows one event's detail screen as a scrolling list of sections, drawn from each EventViewState
 * that EventDetailsViewModel emits. render pushes each state into the adapter, the refresh
 * indicator, the scan button, the join card and the activity title. Adapter clicks (through
 * CommunityActions) and universal links (through handleMessage) go through openTarget or
 * handleEventView, which pick a navigator intent by item type or by which id is set. onCreate must
 * pass the event id and slug to the view model first, because nearly every path returns early
 * while viewModel.eventIdOrNull is null.
 */
package com.dravono.apps.feature.community.event.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.MessageHandler
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.community.badge.BadgeDialogFragment
import com.dravono.apps.feature.people.person.MaskedPersonHolder
import com.dravono.apps.feature.scan.base.AvailableScanModes
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanMode
import javax.inject.Inject
import app.coloring.AppColoring
import app.common2.AppNavigator
import res.ResourceIds
import res.ResourceStrings
import te.EventBinding
import app.ui.viewholder.CommunityActions
import app.config.Config as AppConfig
import model.Advertisement
import model.Badge
import model.CustomField
import model.ButtonItem
import model.Bravano
import model.LoadingSection
import model.Location
import model.Page
import model.Person
import model.Products
import model.Schedule
import model.Session
import model.Sponsor
import model.SponsorsItem as SponsorSections
import model.Venue
import model.Website
import app.logging.Logger
import app.logging.ErrorLogger
import xb.encode
import utils.exhaustive
import xb.normalizeTitle
import xb.sanitizeUrl
import app.imagepicker.DeepLinkHandler
import app.imagepicker.colorSwipeRefresh
import extensions.fadeIn
import extensions.fadeOut

/**
 * Acts as the adapter's click callback, a toolbar host and a receiver of universal links passed on
 * by the activity.
 */
class EventFragment : BaseStateFragment<EventViewState, EventDetailsViewModel>(), MessageHandler, HasToolbar,
    CommunityActions {

    @Inject lateinit var navigator: AppNavigator
    @Inject lateinit var config: AppConfig
    @Inject lateinit var maskedPersonCommunicator: MaskedPersonHolder

    /**
     * Set from openTarget's result, so it stays false while no target id is present or the event
     * id is unknown, and render keeps retrying.
     */
    private var initialized: Boolean = false
    /**
     * Remembers the last event id that was tracked, so trackEventShow fires once per id rather
     * than on every render.
     */
    private var lastEventId: String? = null
    /**
     * Falls back to the generic event string when there are no arguments, and serves as the
     * fallback title wherever viewModel.eventName is null.
     */
    private val eventName by lazy {
        val defaultName = getString(ResourceStrings.commonEvent)
        arguments?.let { EventArgs.fromBundle(it).eventName } ?: defaultName
    }
    /**
     * requireArguments throws if the fragment was created without a bundle.
     */
    private val args by lazy { EventArgs.fromBundle(requireArguments()) }
    private val adapter = EventAdapter(this)
    /**
     * The adapter is a field that outlives each view, so clearing the binding detaches it from the
     * RecyclerView.
     */
    private var binding by fragmentViewBinding<EventBinding>(clearBinding = { it.recyclerView.adapter = null })

    /**
     * Handles one-off view model actions: Empty opens the access-denied screen, Loading opens the
     * navigator's detail intent with the flag true, and Error defers to isErrorHandled; exhaustive
     * makes the when cover every subtype.
     */
    private fun handleAction(state: EventListState) {
        when (state) {
            is EventListState.Empty -> startActivity(EventAccessDeniedActivity.createIntent(requireContext()))
            is EventListState.Loading -> startActivity(navigator.createDetailIntent(requireContext(), config, args.eventId, true))
            is EventListState.Error -> isErrorHandled()
        }.exhaustive
    }

    /**
     * Returns true only when the link belongs to this event and was consumed. For example, with
     * slug abc, /event/abc returns true with no navigation, /event/abc/person/42 opens person 42,
     * /event/abc/person returns false, and /event/other/... returns false so the caller can route
     * it elsewhere.
     */
    private fun handleEventLink(uri: String): Boolean {
        if (!DeepLinkHandler.matchesUniversalLink(uri)) {
            return false
        }

        val pathSegments = uri.toUri().pathSegments
        if (pathSegments.size < 2) {
            return false
        }
        if (pathSegments.first() != "event" || pathSegments[1] != viewModel.eventSlug) {
            // if the message contains a different event slug, we delegate this
            return false
        }

        // Event home, that's us
        if (pathSegments.size == 2) {
            return true
        }
        if (pathSegments.size < 4) {
            return false
        }

        // Indexes 2 and 3 are safe after the size check; the optional fifth segment is a sub id,
        // so /event/abc/products/7/9 gives listId 7 and subId 9.
        val second: String? = pathSegments[2]
        val third: String? = pathSegments[3]
        val subId: String? = pathSegments.getOrNull(4)

        return when (second) {
            "person" -> openTarget(personId = third) // /event/xyz/person/Id
            "people" -> openTarget(peopleId = third)
            "exhibitor" -> openTarget(exhibitorId = third) // /event/xyz/exhibitor/id
            "bravano" -> openTarget(bravanoId = third)
            "plannings" -> openTarget(listId = third)
            "products" -> openTarget(listId = third, subId = subId)
            "product" -> openTarget(productId = third)
            "planning" -> openTarget(planningId = third)
            else -> false
        }
    }

    /**
     * Opens whatever target the launch arguments name, retried from each render until a launch
     * succeeds.
     */
    private fun loadEventOnce() {
        if (initialized) return
        initialized = openTarget(
            args.exhibitorId, args.planningId, args.productId, args.personId, args.linkId,
            args.subId, args.bravanoId, args.listId, args.peopleId, args.sessionId
        )
    }

    /**
     * Resolves in two stages. Direct ids are tried in the order product, planning, exhibitor,
     * person, and the first one present starts its intent. Otherwise the first present of link,
     * bravano, list, people and session ids is looked up by key among the options of the first
     * CustomField section. If nothing matches, a placeholder item is built with an empty title and
     * the primary colour. Returns false when the fragment is detached, the event id is unknown or
     * no id is given.
     */
    private fun openTarget(exhibitorId: String? = null, planningId: String? = null, productId: String? = null,
                           personId: String? = null, linkId: String? = null, subId: String? = null,
                           bravanoId: String? = null, listId: String? = null, peopleId: String? = null, sessionId: String? = null): Boolean {

        val eventId = viewModel.eventIdOrNull ?: return false
        val context = context ?: return false

        var intent: Intent? = null
        if (productId != null) {
            intent = navigator.createProductIntent(context, productId, eventId)
        }
        else if (planningId != null) {
            intent = navigator.createPlanningIntent(context, planningId)
        }
        else if (exhibitorId != null) {
            intent = navigator.createExhibitorIntent(context, exhibitorId, eventId)
        }
        else if (personId != null) {
            intent = navigator.createPersonIntent(context, personId, eventId)
        }

        if (intent != null) {
            startActivity(intent)
            return true
        }

        // Look for a matching entry in the event's custom field section first
        val id = linkId ?: bravanoId ?: listId ?: peopleId ?: sessionId
        // Only the first CustomField section is searched, and a null id skips the lookup.
        var target = id?.let { viewModel.state.sections.filterIsInstance(CustomField::class.java).firstOrNull()?.options?.find { it.key == id }
        }
        // A matched Page takes subId as its url, even when subId is null.
        if (target is Page) {
            target = target.copy(url = subId)
        }
        if (target != null) {
            handleEventView(target)
            return true
        }

        val color = appColoringManager.getColoring().primaryColor
        // Uses the same priority as the id chain above; with none of these ids present the
        // function returns false.
        val item = when {
            linkId != null -> Page(linkId, subId, "", color, null)
            bravanoId != null -> Bravano(bravanoId, "", color, null)
            listId != null -> Products(listId, "", color, null, false)
            peopleId != null -> Person(peopleId, "", color, null)
            sessionId != null -> Session(sessionId, "", color, null, false)
            else -> return false
        }

        handleEventView(item)

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is created, so render and the link handlers can read the event id
        // and slug.
        viewModel.setEventIdAndSlug(args.eventId, args.slug)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.title = eventName

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        binding.firstButton.setOnClickListener { viewModel.updateGuestModeState() }
        binding.scanButton.setOnClickListener { startScan() }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // Rows cannot take focus, so a focusable child inside a row cannot take it from them.
        binding.recyclerView.descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS

        val scanButton = binding.scanButton

        // A downward scroll (dy > 0) fades the join card in and hides the scan button. A scroll up
        // or a zero delta shows the button if scanning is enabled and fades the card out when the
        // user is not logged in or not attending.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    binding.joinEventCard.fadeIn()
                    scanButton.hide()
                } else {
                    // Reads the current state kept by the base fragment, not the state of a
                    // particular render call.
                    if (state.isScanEnabled) scanButton.show()
                    if (!viewModel.isLoggedIn() || !viewModel.isEventAttending()) {
                        binding.joinEventCard.fadeOut()
                    }
                }
            }
        })

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, and
        // a recreated view registers a fresh one.
        viewModel.actions.observe(viewLifecycleOwner) { handleAction(it) }
    }

    override val toolbar: Toolbar? get() = view?.findViewById(ResourceIds.toolbar)

    override fun render(state: EventViewState) {
        // Comes first so that a target deferred until the event id and sections arrived is opened
        // as soon as they exist.
        loadEventOnce()

        adapter.displayMode = state.displayMode
        // A null coloring leaves the previous colours in place.
        state.coloring?.let {
            adapter.coloring = it
            binding.swipeRefresh.colorSwipeRefresh(it)
            binding.scanButton.backgroundTintList = ColorStateList.valueOf(it.primaryColor)
        }
        (activity as? MessageListener)?.onMessage(state.eventName ?: eventName)
        binding.swipeRefresh.isRefreshing = state.isLoading
        binding.scanButton.isVisible = state.isScanEnabled
        binding.joinEventCard.isVisible = !state.isAttending

        viewModel.eventIdOrNull.let {
            // Tracks only once the state carries a name and the id differs from the last tracked
            // one.
            if (lastEventId != it && it != null && state.eventName != null) {
                lastEventId = it
                analytics.trackEventShow(it)
            }
        }

        // With an advertisement, a loading row is shown while the dialog opens, and the sections
        // captured from this render replace it after 750 ms. Renders inside that window each
        // schedule their own delayed replacement.
        if (state.advertisement != null) {
            adapter.setItems(listOf(LoadingSection))
            showEventDialog(state.advertisement)
            Handler().postDelayed({
                adapter.setItems(state.sections)
            }, 750)
        } else {
            adapter.setItems(state.sections)
        }

        // Publishes the state's mask to the shared MaskedPersonHolder whenever one is present.
        state.mask?.let { maskedPersonCommunicator.publish(it) }
    }

    override fun createViewModel(): EventDetailsViewModel =
        ViewModelProvider(this, viewModelFactory).get(EventDetailsViewModel::class.java)

    override fun onGroupSelected(eventView: ButtonItem) {
        handleEventView(eventView)
    }

    /**
     * Retry re-fetches tweets through the view model.
     */
    override fun onRetry() = viewModel.fetchTweets()

    /**
     * The see-more callback toggles the view model's timezone display.
     */
    override fun onSeeMoreClicked() {
        viewModel.toggleTimezoneDisplay()
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        binding.swipeRefresh.colorSwipeRefresh(coloring)
    }

    /**
     * The advertisement dialog appears only when the view model reports the event as bookmarked.
     */
    private fun showEventDialog(advertisement: Advertisement) {
        val eventId = viewModel.eventIdOrNull ?: return
        if (viewModel.isEventBookmarked(eventId)) {
            AdvertisementDialogFragment.newInstance(advertisement, eventId).show(parentFragmentManager, null)
        }
    }

    override fun getScreenName(): String =
        "EventDetails, eventName: $eventName, eventId: ${viewModel.eventIdOrNull}"

    /**
     * Opens the schedule tab on the schedule's date with its session highlighted, preferring the
     * view model's event name.
     */
    private fun openSchedule(schedule: Schedule) {
        val context = context ?: return
        val eventId = viewModel.eventIdOrNull ?: return
        val eventName = viewModel.eventName ?: eventName
        startActivity(
            navigator.createScheduleIntent(
                context,
                eventId,
                eventName,
                schedule.date,
                MyVisitTabType.SCHEDULE,
                highlightSessionId = schedule.id
            )
        )
    }

    /**
     * Tries to handle the link inside this event first and hands it to DeepLinkHandler only when
     * handleEventLink declines it.
     */
    private fun openWebLink(url: String, title: String, external: Boolean) {
        if (!handleEventLink(url)) {
            DeepLinkHandler.handleLinkForFragment(this, url, title, openExternally = external)
        }
    }

    /**
     * Opens a Twitter search for the URL-encoded tag; the next callback opens Twitter's tweet
     * composer prefilled with it.
     */
    override fun onEmailClicked(tag: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/search?q=${tag.encode()}")))
    override fun onWebsiteClicked(tag: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=${tag.encode()}")))

    /**
     * Lets the activity ask whether this screen consumed a universal link.
     */
    override fun handleMessage(universalLink: String): Boolean {
        return handleEventLink(universalLink)
    }

    /**
     * Collects sponsor keys from every SponsorSections item in adapter order. With keys [a, b, c],
     * sponsor b gets position 1, and the full list goes to the filtered intent with that index; a
     * key that is not found opens nothing.
     */
    private fun openSponsorDetail(sponsor: Sponsor) {
        val sponsorsSlug = adapter.items.asSequence()
            .mapNotNull { (it as? SponsorSections)?.sections }
            .flatten()
            .map { it.sponsors }
            .flatten()
            .mapNotNull { it.sponsorKey }
            .toList()
        val position = sponsorsSlug.indexOf(sponsor.sponsorKey)
        val eventId = viewModel.eventIdOrNull ?: return
        if (position >= 0)
            startActivity(navigator.createFilteredIntent(requireContext(), eventId, sponsorsSlug, position, appColoringManager.getColoring().primaryColor))
    }

    /**
     * Every branch records the sponsor open first. A sponsor key opens the sponsor detail,
     * otherwise a URL is sanitised and opened externally, and with neither the case is only
     * logged.
     */
    override fun onMemberClicked(sponsor: Sponsor) {
        if (sponsor.sponsorKey != null) {
            analytics.trackSponsorOpen(sponsor.eventId.orEmpty(), sponsor.id)
            openSponsorDetail(sponsor)
        } else if (sponsor.url != null) {
            analytics.trackSponsorOpen(sponsor.eventId.orEmpty(), sponsor.id)
            openWebLink(sanitizeUrl(sponsor.url), normalizeTitle(sponsor.name), true)
        } else {
            analytics.trackSponsorOpen(sponsor.eventId.orEmpty(), sponsor.id)
            ErrorLogger.log("Can't redirect to sponsor: $sponsor")
        }
    }

    override fun onActionSelected(address: Location) {
        // Builds a geo URI centred on the coordinates with the address text as a label, for
        // example geo:1.5,2.5?q=1.5,2.5(Hall A).
        val uri = "geo:${address.latitude},${address.longitude}?q=${address.latitude},${address.longitude}(${address.text})"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        // The chooser lets the user pick a maps app; when no activity can take it, the exception
        // is logged instead of crashing.
        try {
            startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            Logger.logError(e)
        }
    }

    /**
     * Does nothing when isErrorHandled reports true; otherwise starts QR scanning with QR and card
     * modes available.
     */
    private fun startScan() {
        if(isErrorHandled()) {
            return
        }
        startActivity(
            ScanActivity.createIntent(
                requireContext(),
                ScanMode.QR_CODE,
                eventName,
                viewModel.eventIdOrNull,
                AvailableScanModes.QrCodeAndCard
            )
        )
    }

    /**
     * Records the item view through the view model, then dispatches by item type; it returns
     * silently when detached or when no event id exists yet.
     */
    private fun handleEventView(item: ButtonItem) {
        val context = context ?: return
        val eventId = viewModel.eventIdOrNull ?: return
        val eventName = viewModel.eventName ?: eventName

        viewModel.logViewEvent(item)

        when (item) {
            is Badge -> showBadgeDialog(item.badgeId, viewModel.eventName ?: eventName)
            is Website -> openWebLink(item.url, item.title, item.external)
            is Venue -> startActivity(navigator.createVenueIntent(context, item.apiKey, item.venueId, null, eventId, item.title, item.id))
            is Person -> startActivity(navigator.createPersonDetailIntent(context, item.key, eventId, eventName, item.title, item.id))
            is Session -> startActivity(navigator.createSessionIntent(context, eventId, item.title, item.id, item.key))
            is Schedule -> openSchedule(item)
            is Bravano -> {
                val bundle = navigator.createBravanoBundle(item.key, eventId, eventName, item.title, item.id)
                startActivity(navigator.createBravanoIntent(context, bundle, item.id))
            }
            is Products -> {
                // Filtered product items open the filtered products screen and others open the
                // plain list.
                val intent =
                    if (item.isFiltered) navigator.createProductsIntent(context, item.key, eventId, item.title, item.id)
                    else navigator.createProductListIntent(context, item.key, eventId, item.title, item.id)
                startActivity(intent)
            }
            is Page -> startActivity(navigator.createPageIntent(context, item.key, item.url, eventId, item.title, item.id))
        }.exhaustive
    }

    /**
     * Shows the badge dialog on the parent fragment manager with no tag.
     */
    private fun showBadgeDialog(badgeId: String, eventName: String) {
        BadgeDialogFragment.newInstance(badgeId, eventName).show(parentFragmentManager, null)
    }
}
