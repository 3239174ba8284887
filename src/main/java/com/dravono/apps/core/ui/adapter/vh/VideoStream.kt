package com.dravono.apps.core.ui.adapter.vh

import com.dravono.apps.core.ui.model.PlayerType
import org.threeten.bp.ZonedDateTime
import java.io.Serializable

/**
 * src is the iframe URL for IFRAME, and the video id for VIMEO and YOUTUBE. startsAt is when the
 * session streaming it starts, when known.
 */
data class VideoStream(
    val src: String,
    val title: String?,
    val thumbnailUrl: String?,
    val playerType: PlayerType,
    val baseUrl: String,
    val autoPlay: Boolean = false,
    val startsAt: ZonedDateTime? = null
) : Serializable
