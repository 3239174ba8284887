package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.adapter.vh.VideoStream
import ui.sections.Section

/**
 * The session's stream, shown first on its details page.
 */
data class VideoItem(val video: VideoStream, val thumbnailUrl: String?) : Section()
