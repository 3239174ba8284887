package com.dravono.apps.feature.community.details

import com.dravono.apps.android.coreapi.fragment.Community
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.apps.feature.community.model.EventLayoutType
import app.event.model.EventSummary
import sections.EventGroup

/**
 * Maps each community event list into an EventGroup. A list with no events gives null, so that
 * section is left out of the page.
 */
class CommunityEventSectionsGenerator(private val eventCardGenerator: EventItemMapper) {

    /**
     * Create upcoming event section; "see more" is offered above 4 events.
     */
    fun buildUpcomingSection(upcoming: Community.Upcoming): EventGroup? {
        // Upcoming events use SMALL cards. The list holds only the nodes returned, while
        // totalCount counts every matching event.
        val upcomingEvents: List<EventSummary> = upcoming.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, EventLayoutType.SMALL)
        }

        // return section only if result is not empty
        if (upcomingEvents.isEmpty()) {
            return null
        } else {
            // showSeeMore compares totalCount, not the mapped list size. For example, 4 returned
            // nodes with a totalCount of 5 still offer "see more".
            return EventGroup(
                type = EventGroupType.UPCOMING,
                showSeeMore = upcoming.totalCount > 4,
                events = upcomingEvents
            )
        }
    }

    /**
     * Create ongoing event section; "see more" is offered above 10 events.
     */
    fun buildOngoingSection(info: Community.Ongoing): EventGroup? {
        // Ongoing events are the only section shown with BIG cards.
        val ongoingEvents: List<EventSummary> = info.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, EventLayoutType.BIG)
        }

        // return section only if result is not empty
        if (ongoingEvents.isEmpty()) {
            return null
        } else {
            return EventGroup(
                type = EventGroupType.ONGOING,
                showSeeMore = info.totalCount > 10,
                events = ongoingEvents
            )
        }
    }

    /**
     * Create past event section; "see more" is offered above 4 events.
     */
    fun buildPastSection(info: Community.Past): EventGroup? {
        val pastEvents: List<EventSummary> = info.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, EventLayoutType.SMALL)
        }

        // return section only if result is not empty
        if (pastEvents.isEmpty()) {
            return null
        } else {
            return EventGroup(
                type = EventGroupType.PAST,
                showSeeMore = info.totalCount > 4,
                events = pastEvents
            )
        }
    }

    /**
     * Suggested events may be missing entirely. A null input and an empty node list both give
     * null.
     */
    fun buildSuggestedSection(events: Community.SuggestedEvents?): EventGroup? {
        if (events == null) {
            return null
        }

        val suggestedEvents: List<EventSummary> = events.nodes.map {
            eventCardGenerator.toEventItem(it.fragments.eventBasicInfo, EventLayoutType.CARD)
        }

        return if (suggestedEvents.isNotEmpty()) {
            // CARD-sized suggestions offer "see more" above 6 events.
            EventGroup(
                type = EventGroupType.SUGGESTED,
                showSeeMore = events.totalCount > 6,
                events = suggestedEvents
            )
        } else {
            null
        }
    }
}
