package com.dravono.apps.feature.people.list

import app.people.PeopleHorizontalList
import app.people.ScreenKey
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import sort.SortOption

/**
 * State to render the people list
 */
class PeopleListState(
    val people: List<ScreenKey>,
    val recommendedPeople: PeopleHorizontalList?,
    val onlinePeople: PeopleHorizontalList?,
    val filters: List<EventFilter>?,
    val title: String?,
    val visibleAsAttendee: Boolean,
    val sortingType: SortOption,
    val pageInfo: PageInfoBis?,
    val totalCount: Int
)
