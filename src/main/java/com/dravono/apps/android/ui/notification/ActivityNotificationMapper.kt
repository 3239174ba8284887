/*
 * Converts a server-side Activity into the ActivityItem model that the notification list shows.
 * toActivityItem checks the activity's fragments in a fixed order and hands the first one present
 * either to a private mapper here or to one of the injected meeting converters. Each private
 * mapper turns a kind enum into localized title and detail strings through the
 * StringResourceProvider. Event data is resolved through the repository cache where possible. Any
 * activity that lacks a needed person or event, has an UNKNOWN__ kind, or matches no fragment
 * yields null, and most of these cases are logged.
 */
package com.dravono.apps.android.ui.notification

import com.dravono.apps.android.coreapi.fragment.Activity
import com.dravono.apps.android.coreapi.fragment.ConnectionActivity
import com.dravono.apps.android.coreapi.fragment.CustomActivity
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.ScannedConnectionActivity
import com.dravono.apps.android.coreapi.fragment.SessionActivity
import com.dravono.apps.android.coreapi.type.Core_ConnectionRequestActivityKind
import com.dravono.apps.android.coreapi.type.Core_ConnectionScanActivityKind
import com.dravono.apps.android.coreapi.type.Core_PlanningActivityKind
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import app.activity.ActivityItem
import app.activity.ConnectionActivity as ConnectionActivity2
import app.activity.EventActivity
import app.activity.ExhibitorActivity
import app.activity.ExhibitorInfo
import app.activity.SessionActivity2
import app.activity.SessionCustomActivity
import app.activity.SessionInfo
import app.activity.SessionRateActivity
import app.activity.SessionReminderActivity
import app.activity.SimpleCustomActivity
import app.activity.UrlActivity
import app.di.ExhibitorMeetingUnassignedConverter
import app.meetings2.MeetingNotificationMapper
import app.imagepicker.toEventPerson
import app.imagepicker.toUserInfo
import org.threeten.bp.ZonedDateTime as DateTime
import meetings.MeetingActivityConverter
import network.toDate
import app.logging.Logger
import app.logging.ErrorLogger
import resources.StringResourceProvider

/**
 * Holds no mutable state, so a single instance can map any number of activities; the two exhibitor
 * meeting kinds and the general meeting kind are delegated to the injected converters.
 */
class ActivityNotificationMapper(
    private val eventsMemoryCache: EventRepository,
    private val meetingActivityConverter: MeetingActivityConverter,
    private val exhibitorMeetingUnassignedConverter: ExhibitorMeetingUnassignedConverter,
    private val exhibitorMeetingAssignedConverter: MeetingNotificationMapper,
    private val resourceProvider: StringResourceProvider
) {
    /**
     * A basic Event is always built first; on a cache hit for the same id it is discarded in
     * favour of the cached one.
     */
    private fun EventBasicInfo.toEvent(): Event = Event.from(this).let {
        // Get the full event from the cache if we can, otherwise fallback with this basic info
        eventsMemoryCache.getCachedEvent(id) ?: it
    }

    /**
     * Each logged case in this class reports to both loggers before its mapper returns null.
     */
    private fun logError(errorMessage: String) {
        Logger.log(errorMessage)
        ErrorLogger.log(errorMessage)
    }

    /**
     * Resource types are tried in order: event, planning, exhibitor, redirect URL. The first match
     * wins, and SimpleCustomActivity is the fallback when none matches.
     */
    private fun Activity.mapCustomActivity(localDate: DateTime, seen: Boolean, activity: CustomActivity, eventId: String?): ActivityItem? {
        val title = activity.content.title
        val content = activity.content.message
        return activity.resource.asCore_Event?.let {
            EventActivity(id, localDate, seen, title, content, event = it.fragments.eventBasicInfo.toEvent())
        } ?: activity.resource.asCore_Planning?.let {
            // The session's eventInfo stays null when the planning has no event attached.
            SessionCustomActivity(id, localDate, seen, title, content, sessionInfo = SessionInfo(
                id = it.id,
                name = it.title,
                beginsAt = it.beginsAt.toDate(),
                eventInfo = it.event?.fragments?.eventBasicInfo?.toEvent(),
            ))
        } ?: activity.resource.asCore_Exhibitor?.let {
            ExhibitorActivity(id, localDate, seen, title, content, ExhibitorInfo(
                id = it.id,
                eventId = eventId ?: return null,
                name = it.name,
                description = it.description,
                imageUrl = it.logoUrl))
        } ?: activity.resource.asCore_ActivityRedirectUrl?.let {
            UrlActivity(id, localDate, seen, title, content, url = it.url)
        } ?: SimpleCustomActivity(id, localDate, seen, title, content)
    }

    /**
     * The event-person form of the requester is preferred over the plain user form. Its first name
     * is inserted into the details string.
     */
    private fun Activity.mapConnectionActivity(localDate: DateTime, seen: Boolean, activity: ConnectionActivity): ConnectionActivity2? {
        val requestInterface = activity.request.fragments.requestInterface
        val contact = requestInterface?.eventPerson?.fragments?.basicEventPersonInfo?.toEventPerson()
            ?: requestInterface?.user?.fragments?.basicUserInfo?.toUserInfo()
        if (contact == null) {
            logError("Given activity doesn't contain user, ignoring. Activity: $activity")
            return null
        }
        // Both ids are assigned in every branch that falls through to the return, and UNKNOWN__
        // exits early instead. For example, CONNECTION_RECEIVED_DECLINED gives the
        // activity_request_declined title with the received_rejected details.
        val titleId: Int
        val detailsId: Int
        when (activity.connectionKind) {
            Core_ConnectionRequestActivityKind.CONNECTION_SENT_ACCEPTED -> {
                titleId = R.string.notif_title_new_contact
                detailsId = R.string.activity_connection_detail_sent_accepted
            }
            Core_ConnectionRequestActivityKind.CONNECTION_RECEIVED_ACCEPTED -> {
                titleId = R.string.notif_title_new_contact
                detailsId = R.string.activity_connection_detail_received_accepted
            }
            Core_ConnectionRequestActivityKind.CONNECTION_RECEIVED_DECLINED -> {
                titleId = R.string.activity_request_declined
                detailsId = R.string.activity_connection_detail_received_rejected
            }
            Core_ConnectionRequestActivityKind.UNKNOWN__ -> {
                logError("Unknown Kind for connection activity, ignoring. Activity: $activity")
                return null
            }
        }
        return ConnectionActivity2(
            id, localDate, seen,
            title = resourceProvider.getString(titleId),
            details = resourceProvider.getString(detailsId, contact.firstName),
            user = contact
        )
    }

    /**
     * Unlike the request path, the scan's user is read without a null check, so only the
     * basicUserInfo fragment can be missing here.
     */
    private fun Activity.mapScannedConnectionActivity(localDate: DateTime, seen: Boolean, activity: ScannedConnectionActivity): ConnectionActivity2? {
        val contact = activity.scan.eventPerson?.fragments?.basicEventPersonInfo?.toEventPerson()
            ?: activity.scan.user.fragments.basicUserInfo?.toUserInfo()
        if (contact == null) {
            logError("Given activity doesn't contain user, ignoring. Activity: $activity")
            return null
        }
        val detailsId: Int
        // The title is the same new-contact string for both scan directions, so only the details
        // string depends on the kind.
        when (activity.kind) {
            Core_ConnectionScanActivityKind.SCAN_SENT -> detailsId = R.string.activity_connection_detail_sent_scan
            Core_ConnectionScanActivityKind.SCAN_RECEIVED -> detailsId = R.string.activity_connection_detail_received_scan
            Core_ConnectionScanActivityKind.UNKNOWN__ -> {
                logError("Unknown Kind for scan connection activity, ignoring. Activity: $activity")
                return null
            }
        }
        return ConnectionActivity2(
            id, localDate, seen,
            title = resourceProvider.getString(R.string.notif_title_new_contact),
            details = resourceProvider.getString(detailsId, contact.firstName),
            user = contact
        )
    }

    /**
     * SessionInfo is built positionally from the session fragment, so its name is the session
     * title. Both the reminder kind and the rating kind share it.
     */
    private fun Activity.mapSessionActivity(localDate: DateTime, seen: Boolean, activity: SessionActivity): SessionActivity2? {
        val session: SessionInfo = activity.session.fragments.session.run {
            SessionInfo(
                id,
                title,
                beginsAt.toDate(),
                eventInfo = activity.session.fragments.session.event?.fragments?.eventBasicInfo?.toEvent()
            )
        }
        // The evaluation is read only by the rating branch. It may be null when the user has not
        // rated the session yet.
        val rating = activity.session.fragments.session.evaluation
        return when (activity.sessionKind) {
            Core_PlanningActivityKind.PLANNING_REMINDER_BEFORE -> SessionReminderActivity(
                id = id,
                sentAt = localDate,
                isSeen = seen,
                title = resourceProvider.getString(R.string.activity_session_reminder_title),
                details = resourceProvider.getString(R.string.activity_session_reminder_details),
                sessionInfo = session
            )
            Core_PlanningActivityKind.PLANNING_REMINDER_RATING -> SessionRateActivity(
                id = id,
                sentAt = localDate,
                isSeen = seen,
                title = resourceProvider.getString(R.string.activity_session_rate_title),
                details = resourceProvider.getString(R.string.activity_session_rate_details, session.name),
                sessionInfo = session,
                currentRate = rating?.grade?.toFloat(),
                feedback = rating?.comment
            )
            Core_PlanningActivityKind.UNKNOWN__ -> {
                logError("Unknown kind of Session Activity, ignoring. Activity: $activity")
                return null
            }
        }
    }

    /**
     * Every fragment is read up front, and the first non-null one in the when order decides the
     * mapping, so a later fragment is ignored when an earlier one is also set. Each branch passes
     * the activity's id or the receiver, its converted date and its seen flag.
     */
    fun toActivityItem(activity: Activity): ActivityItem? {
        val connectionActivity = activity.fragments.connectionActivity
        val scannedConnectionActivity = activity.fragments.scannedConnectionActivity
        val meetingActivity = activity.fragments.meetingActivity
        val sessionActivity = activity.fragments.sessionActivity
        val customActivity = activity.fragments.customActivity
        val exhibitorMeetingUnassignedActivity = activity.fragments.exhibitorMeetingUnassignedActivity
        val exhibitorMeetingAssignedActivity = activity.fragments.exhibitorMeetingAssignedActivity
        // Only the custom-activity path uses eventId, and only for exhibitor resources.
        val eventId = activity.event?.fragments?.eventBasicInfo?.id
        return when {
            connectionActivity != null -> {
                activity.mapConnectionActivity(activity.date.toDate(), activity.seen, connectionActivity)
            }
            scannedConnectionActivity != null -> {
                activity.mapScannedConnectionActivity(activity.date.toDate(), activity.seen, scannedConnectionActivity)
            }
            meetingActivity != null -> {
                meetingActivityConverter.convert(activity.id, activity.date.toDate(), activity.seen, meetingActivity)
            }
            sessionActivity != null -> {
                activity.mapSessionActivity(activity.date.toDate(), activity.seen, sessionActivity)
            }
            customActivity != null -> {
                activity.mapCustomActivity(activity.date.toDate(), activity.seen, customActivity, eventId)
            }
            // The assigned exhibitor-meeting fragment is checked before the unassigned one, so the
            // assigned fragment wins if both are present.
            exhibitorMeetingAssignedActivity != null -> {
                exhibitorMeetingAssignedConverter.convert(activity.id, activity.date.toDate(), activity.seen, exhibitorMeetingAssignedActivity)
            }
            exhibitorMeetingUnassignedActivity != null -> {
                exhibitorMeetingUnassignedConverter.convert(activity.id, activity.date.toDate(), activity.seen, exhibitorMeetingUnassignedActivity)
            }
            else -> {
                logError("Couldn't find mapping for given activity, ignoring. Activity: $activity")
                return null
            }
        }
    }
}
