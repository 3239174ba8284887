package com.dravono.apps.core.ui.model

/**
 * How a video stream is played: in an embedded page, or in the YouTube or Vimeo player.
 */
enum class PlayerType(
    val label: String,
    val htmlFile: String,
    val urlFormat: String,
    private val baseUrl: String
) {
    IFRAME("iframe", "player_iframe.html", "%s", ""),
    VIMEO("vimeo", "player_vimeo.html", "https://vimeo.com/%s", "https://player.vimeo.com"),
    YOUTUBE("youtube", "player_youtube.html", "https://img.youtube.com/vi/%s/hqdefault.jpg", "https://www.youtube.com");

    fun defaultBaseUrl(): String = baseUrl
}
