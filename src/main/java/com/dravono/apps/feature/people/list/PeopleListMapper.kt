/*
 * Turns a PeopleListQuery response into the PeopleListState that the list screen renders. toState
 * reads the title and attendee visibility from the event config. It reads the sort option, people,
 * filters, page info and counts from the view. It then builds up to two horizontal strips,
 * recommended people and online people, each labelled with a localized string taken from the
 * context.
 */
package com.dravono.apps.feature.people.list

import android.content.Context
import app.imagepicker.toEventPerson
import app.people.PeopleHorizontalList
import app.people.PeopleType
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.feature.people.PeopleStrings
import sort.SortOption

/**
 * Mapper from GraphQL response PeopleListQuery.Data to PeopleListState
 */
class PeopleListMapper(val context: Context) {

    /**
     * Map [PeopleListQuery.Data] to [PeopleListState]
     */
    fun toState(data: PeopleListQuery.Data): PeopleListState {
        val title = data.eventConfig.title
        val visibleAsAttendee = data.eventConfig.isVisibleAsAttendee
        // SortOption.from converts the view's stored sort value into the option the screen uses.
        val sortingType = SortOption.from(data.view.eventPeopleListSort)

        // People whose info doesn't convert are dropped by mapNotNull, so this list can be shorter
        // than the page of nodes.
        val eventParticipants = data.view.eventPeople.nodes.mapNotNull {
            it.fragments.basicEventPersonInfo.toEventPerson()
        }

        // filters
        val rawFilters = data.view.filters
        // Stays null when the view has no filters, which differs from an empty list.
        val filters: List<EventFilter>? = rawFilters?.map {
            it.fragments.eventFilter
        }


        // pagination
        val pageInfo = data.view.eventPeople.pageInfo.fragments.pageInfoBis

        // Total across all pages, not the size of the loaded page.
        val totalCountPeople = data.view.eventPeople.totalCount

        val recommendedData = data.view.recommendedPeople
        // The recommended strip exists only when the response has recommended nodes. Its count
        // falls back to 0 when missing.
        val recommendedPeople = recommendedData?.nodes?.let { nodes ->
            PeopleHorizontalList(
                people = nodes.map { it.fragments.basicEventPersonInfo.toEventPerson() },
                secondaryActionText = context.getString(
                    PeopleStrings.recommendedPeopleTitle
                ),
                peopleType = PeopleType.RECOMMENDED,
                totalCount = data.view.recommendedPeople?.totalCount ?: 0
            )
        }

        // The online strip appears only above five people. A totalCount of 5 gives null, while 6
        // gives a strip of the loaded nodes with a count of 6.
        val onlinePeople = if (data.view.onlinePeople.totalCount > 5) {
            PeopleHorizontalList(
                people = data.view.onlinePeople.nodes.map { it.fragments.basicEventPersonInfo.toEventPerson() },
                secondaryActionText = context.getString(
                    PeopleStrings.onlinePeopleTitle
                ),
                peopleType = PeopleType.ONLINE,
                totalCount = data.view.onlinePeople.totalCount
            )
        } else null

        return PeopleListState(
            visibleAsAttendee = visibleAsAttendee,
            people = eventParticipants,
            sortingType = sortingType,
            title = title,
            recommendedPeople = recommendedPeople,
            onlinePeople = onlinePeople,
            filters = filters,
            pageInfo = pageInfo,
            totalCount = totalCountPeople
        )
    }

}
