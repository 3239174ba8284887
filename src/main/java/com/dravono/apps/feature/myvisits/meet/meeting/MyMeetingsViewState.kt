/*
 * Screen state for the paged meetings list, adding the team meetings link and count.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import com.dravono.apps.core.ui.base.list.PagingState

data class MyMeetingsViewState(
    override val items: List<MeetingListItem>,
    val meetingsUrl: String? = null,
    val meetingsCount: Int = 0,
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null
) : PagingState<MeetingListItem>
