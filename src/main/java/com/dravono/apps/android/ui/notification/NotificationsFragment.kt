/*
 * Hosts the paged notification list and turns its row interactions into view-model calls or
 * navigation. The base-class hooks supply the adapter, the view model and the views. The shared
 * error view is shown, hidden and recoloured here, with its text depending on whether the user is
 * logged in. Adapter callbacks either change seen, accept or decline state through the view model,
 * or open a target screen chosen by the activity's type, through the navigation graph or explicit
 * intents. Header and group taps map their id to a request category using the companion constants.
 */
package com.dravono.apps.android.ui.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.rxjava3.functions.Supplier
import app.activity.ActivityItem as ActivityEntry
import app.activity.EventActivity
import app.activity.ExhibitorActivity
import app.activity.ExhibitorInfo
import app.activity.MeetingActivity as MeetingActivity2
import app.activity.PayloadActivity
import app.activity.SessionActivity2
import app.activity.SessionRateActivity
import app.activity.UrlActivity
import app.coloring.AppColoring
import app.databinding.FragmentNotificationsBinding
import app.identity.EventUserKey
import app.imagepicker.DeepLinkHandler
import app.model.MeetingRequest2
import app.model.RequestItem
import app.model2.User2
import app.navigation.AppIntentFactory
import app.navigation.ViewIds
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.PagingViews
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.widget.EmptyView
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.rate.SessionRateArgs
import javax.inject.Inject

/**
 * Serves as the adapter's callbacks, the meeting dialog's callbacks and the toolbar provider, so
 * all of these call straight back into this fragment.
 */
class NotificationsFragment : BaseListFragment<NotificationItem, NotificationsViewState, NotificationListViewModel>(),
    NotificationsAdapter.Callbacks, MeetingActionsDialogFragment.MeetingActionsCallbacks, HasToolbar {
    /**
     * Injected before use and needed only to build the intent that opens a meeting in the visits
     * screen.
     */
    @Inject
    lateinit var navigator: AppIntentFactory

    /**
     * Built once with this fragment as its callbacks, and every call to createAdapter returns this
     * same instance.
     */
    private val adapter = NotificationsAdapter(this)

    override fun createAdapter(): NotificationsAdapter = adapter

    override fun createViewModel(): NotificationListViewModel {
        // Scoped to this fragment through ViewModelProvider, so the same instance comes back while
        // the fragment lives, including across configuration changes.
        return ViewModelProvider(this, viewModelFactory)[NotificationListViewModel::class.java]
    }

    override fun createViews(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): PagingViews {
        // Inflate the layout for this fragment
        val binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        // errorView is passed as null; instead the EmptyView found by ViewIds.errorView is handled
        // directly in hideEmptyView, showErrorState and onColoringChanged.
        return PagingViews(
            root = binding.root,
            recyclerView = binding.recyclerView,
            swipeRefreshLayout = binding.swipeRefresh,
            errorView = null
        )
    }

    override fun hideEmptyView() {
        // requireView throws if the fragment's view does not exist at this point.
        val emptyView = requireView().findViewById<EmptyView>(ViewIds.errorView)
        emptyView.visibility = View.GONE
    }

    override fun showErrorState() {
        val emptyView = requireView().findViewById<EmptyView>(ViewIds.errorView)
        emptyView.visibility = View.VISIBLE
        // Logged-in users see only the explanation with no action, while guests get the guest text
        // and a login action.
        if (state.isLoggedIn) {
            emptyView.message = getString(R.string.notifications_empty_view_explanation)
            emptyView.actionText = null
        } else {
            emptyView.message = getString(R.string.notifications_empty_view_explanation_guest)
            emptyView.actionText = getString(R.string.common_login)
            // Clicking the login action calls isHostErrorHandled and hands its result back to the
            // view.
            emptyView.onActionClickedListener = Supplier {
                isHostErrorHandled()
            }
        }
    }

    /**
     * An empty result shows the same message as an error and, for guests, the same login action.
     */
    override fun showNoResultsState() {
        // Here we share the info state text
        showErrorState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks the view model to load again as soon as the fragment attaches, before any view has
        // been created.
        viewModel.retry()
    }

    override fun onConnectionOpened(profile: User2) {
        // Returns without opening anything if the fragment is detached or the profile has no user
        // id. The event id is passed only when the profile is also an EventUserKey and is null
        // otherwise.
        val context = context ?: return
        val userId = profile.userId ?: return
        val eventId = (profile as? EventUserKey)?.eventId
        startActivity(ChatRoomActivity.createUserIntent(context, userId, eventId, null, false))
    }

    /**
     * Group and header taps share navigateToCategory, so their ids must match the companion
     * category constants.
     */
    override fun onNotificationClicked(group: HorizontalRequestGroup) {
        navigateToCategory(group.id)
    }

    override fun onHeaderClicked(header: Header) {
        navigateToCategory(header.id)
    }

    /**
     * Open the expected requests fragment category.
     */
    private fun navigateToCategory(categoryId: String) {
        // For example, "meeting_requests" resolves to the meeting requests destination, while
        // "activities" or any unknown id gives null.
        val navArgs = when (categoryId) {
            CONNECTIONS -> {
                NotificationDirections.toConnectionRequests()
            }

            MEETINGS -> {
                NotificationDirections.toMeetingRequests()
            }

            ACTIVITIES -> null

            else -> null
        }
        if (navArgs != null) {
            findNavController().navigate(navArgs)
        }
        // Marking all as seen when there is no category to navigate to
        if (navArgs == null) {
            viewModel.markAllAsSeen()
        }
    }

    override fun onItemRead(activity: ActivityEntry) {
        viewModel.markActivityAsSeen(activity)
    }

    /**
     * Opens the meeting action sheet with cancelling turned off. This fragment receives the
     * sheet's callbacks, and onMeetingCancelRequested does nothing.
     */
    override fun onItemMenuRequested(meeting: MeetingActivity2) {
        MeetingActionsDialogFragment.newInstance(
            cancelMeetingId = meeting.id,
            meetingId = meeting.meetingInfo.id,
            eventId = meeting.meetingInfo.eventId,
            user = meeting.payload,
            cancelAvailable = false,
            meetingCallbacks = this
        ).show(childFragmentManager, null)
    }

    override fun onItemOpened(activity: ActivityEntry) {
        // Dispatches on the concrete activity type. Any type that matches none of these branches
        // opens nothing.
        when (activity) {
            is MeetingActivity2 -> openNotificationTarget(activity)
            is PayloadActivity -> openPeopleCarousel(activity.payload, null)

            is UrlActivity -> openWebView(activity.url, activity.title)

            is EventActivity -> openDeepLink(activity.event.id)

            is ExhibitorActivity -> openBravano(activity.exhibitor)

            is SessionActivity2 -> openProgramCarousel(activity.sessionInfo.id)
        }
    }

    /**
     * Opens the visits screen for this meeting's event and id; requireContext throws if the
     * fragment is detached.
     */
    override fun onMeetingCallClicked(activity: MeetingActivity2) {
        startActivity(
            navigator.createMyVisitsIntent(
                requireContext(),
                activity.meetingInfo.eventId,
                activity.meetingInfo.id
            )
        )
    }

    private fun openExternalUrl(url: String) {
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openWebView(url: String, title: String?) {
        val context = context ?: return
        startActivity(WebViewActivity.createIntent(context, url, title))
    }

    private fun openDeepLink(eventId: String) {
        val context = context ?: return
        val link = DeepLinkHandler.buildEventLink(eventId)
        // Targets MainActivity explicitly, with the event link as the intent data. CLEAR_TOP
        // removes any activities stacked above an existing MainActivity in its task.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

    /**
     * Open the bravano page with the expected filter.
     */
    private fun openBravano(exhibitor: ExhibitorInfo) {
        // Navigates by the generated direction's action id but with its own bundle. That bundle
        // carries an exhibitor list for the event filtered to this single exhibitor id, selected
        // at position 0.
        val args = NotificationDirections.toBravano()
        val eventId = exhibitor.eventId
        val extras = BravanoActivity.createArguments(
            factory = ExhibitorFragmentFactory.create(eventId, listOf(exhibitor.id)),
            selectedPosition = 0
        )
        findNavController().navigate(args.actionId, extras)
    }

    private fun openPeopleCarousel(user: User2?, eventId: String?) {
        // Does nothing for a null user or a detached fragment; otherwise the carousel opens with
        // exactly this one user.
        user ?: return
        val context = context ?: return
        startActivity(PeopleCarouselActivity.createIntentForUsers(context, listOf(user), eventId = eventId))
    }

    private fun openProgramCarousel(sessionId: String) {
        val context = context ?: return
        startActivity(ProgramCarouselActivity.createForProgramId(context, sessionId))
    }

    private fun openNotificationTarget(meeting: MeetingActivity2) {
        // Order matters here. A missing payload sends the user to the exhibitor page first.
        // Otherwise a meeting URL takes priority over the profile view used for physical meetings.
        if (meeting.payload == null) {
            openExhibitor(meeting)
        } else if (meeting.meetingInfo.url != null) {
            // URL meetings
            openExternalUrl(meeting.meetingInfo.url!!)
        } else {
            // Physical meetings
            openPeopleCarousel(meeting.payload, meeting.meetingInfo.eventId)
        }
    }

    private fun openExhibitor(meeting: MeetingActivity2) {
        val context = context ?: return
        // Nothing opens when the meeting carries no exhibitor info.
        meeting.exhibitorInfo?.let {
            startActivity(BravanoActivity.createIntent(context, it.id, it.eventId))
        }
    }

    override fun onRequestItemClicked(request: RequestItem) {
        // Marks the request as seen before opening the profile. The event id is known only for
        // MeetingRequest2 requests and is null for any other kind.
        viewModel.markRequestAsSeen(request.id)
        openPeopleCarousel(request.payload, (request as? MeetingRequest2)?.event?.id)
    }

    override fun onAcceptRequest(request: RequestItem) {
        // Only the request id goes to the view model, which performs the accept.
        viewModel.requestAccepting(request.id)
    }

    override fun onDeclineRequest(request: RequestItem) {
        // Likewise, the view model performs the decline using only the id.
        viewModel.markRequestRejecting(request.id)
    }

    override fun onMeetingCancelRequested(meetingId: String) {
        // Do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No blinking when refreshing activities
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Looked up on every access, so it is null whenever the fragment has no view.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbarView)

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // The error view is recoloured along with the rest of the screen, whether or not it is
        // visible.
        val emptyView = requireView().findViewById<EmptyView>(ViewIds.errorView)
        emptyView.applyColoring(coloring)
    }

    /**
     * The session id, feedback and session name are also passed to the rating screen as a bundle.
     * The event id is null when the session has no event info.
     */
    override fun onSwipeProgress(activity: SessionRateActivity, f: Float) {
        // The swipe value f becomes the new rating; the page is titled with the session name.
        val args = SessionRateArgs(
            activity.sessionInfo.id,
            f,
            activity.feedback,
            activity.sessionInfo.eventInfo?.id,
            activity.sessionInfo.name
        )
        findNavController().navigate(R.id.nav_session_rate, args.toBundle())
    }

    companion object {
        /**
         * Category ids compared in navigateToCategory; only CONNECTIONS and MEETINGS lead to a
         * destination.
         */
        private const val ACTIVITIES = "activities"
        private const val CONNECTIONS = "connection_requests"
        private const val MEETINGS = "meeting_requests"
    }
}
