package com.dravono.apps.feature.sessions.details

import app.video.VscType
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import org.threeten.bp.ZonedDateTime
import ui.sections.Section

/**
 * The summary row of a session's details page.
 */
data class SessionItem(
    val title: String?,
    val imageUrl: String?,
    val bookmarked: Boolean,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val format: ProgramFormat?,
    val location: String?,
    val type: String?,
    val tags: List<TextTag>?,
    val isLive: Boolean,
    val canJoin: Boolean,
    val countdownState: CountdownState,
    val video: VideoStream? = null,
    val mainAction: MainAction? = null,
    val discussion: Discussion? = null,
    val isDiscussionOpen: Boolean = false,
) : Section()

/**
 * The session's join action (its roundtable): whether it can be used, whether it is shown, and the call it opens.
 */
data class MainAction(val enabled: Boolean, val visible: Boolean, val type: VscType)
