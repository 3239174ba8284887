/*
 * Turns a program query result into one SessionItem for the session details page. It combines the
 * program's basic info, its optional roundtable component, the first discussion and the current
 * time from DateProvider.
 */
package com.dravono.apps.feature.sessions.details

import app.agenda.ui.Program
import app.chat.ProgramQueryData
import app.video.VscType
import time.DateProvider

/**
 * Builds the summary row of a session's details page. The session's discussion is the first chat
 * channel linked to it; it is open while the session runs.
 */
class BaseViewModelFragment(
    private val videoStreamGenerator: VideoStreamGenerator? = null,
    private val dateProvider: DateProvider = DateProvider(),
) {
    fun buildSummary(data: ProgramQueryData): SessionItem {
        val program = data.programData.program
        val info = program.fragments.programBasicInfo
        val session = Program.fromBasicInfo(info)
        val roundtable = info.roundtable?.fragments?.roundtableComponent
        val discussion = data.discussions.firstOrNull()
        // The time is read once, so the discussion check compares both bounds against one instant.
        // The discussion is open from the start inclusive to the end exclusive.
        val now = dateProvider.now()
        // A negative capacity means no limit, giving CountdownState.None; otherwise Limited
        // carries capacity and seats left, so capacity 50 with 42 attending gives Limited(50, 8).
        // A video is made only when a generator is set, with its start time replaced by the
        // session's.
        return SessionItem(
            program.title, program.bannerUrl, program.isBookmarked,
            startTime = session.startsAt,
            endTime = session.endsAt,
            format = session.format,
            location = session.place,
            type = info.type,
            tags = session.tags,
            isLive = info.liveStream != null,
            canJoin = session.isEnabled,
            countdownState = if (session.capacity < 0) CountdownState.None
                else CountdownState.Limited(session.capacity, session.capacity - session.attendeeCount),
            video = videoStreamGenerator?.generate(data)?.copy(startsAt = session.startsAt),
            mainAction = roundtable?.let {
                // A null canJoin counts as not joinable, and audioOnly chooses the audio
                // roundtable type.
                MainAction(it.canJoin == true, true, if (it.audioOnly) VscType.ROUNDTABLE_AUDIO else VscType.ROUNDTABLE)
            },
            discussion = discussion,
            isDiscussionOpen = discussion != null && !now.isBefore(session.startsAt) && now.isBefore(session.endsAt),
        )
    }
}
