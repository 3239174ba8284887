/*
 * Combines the row delegates for meeting lists into one adapter, diffed by MeetingDiffCallback.
 * The meeting, call and invitation delegates all receive the same callbacks object and coloring
 * holder. The spacer and empty-row delegates take neither.
 */
package com.dravono.apps.feature.meetings.adapter

import app.ui.diff.ColoringHolder
import com.dravono.apps.core.ui.base.recycler.adapter.BaseDelegateAdapter
import com.dravono.apps.feature.meetings.MeetingItem

class MeetingsAdapter(
    appColoringProvider: ColoringHolder,
    callbacks: MeetingCallbacks
) : BaseDelegateAdapter<MeetingItem>(
    diffCallback = MeetingDiffCallback,
    appColoringProvider,
    meetingItemDelegate(callbacks, appColoringProvider),
    spacerDelegate(),
    emptyMeetingItemDelegate(),
    callItemDelegate(callbacks, appColoringProvider),
    invitationItemDelegate(callbacks, appColoringProvider)
)
