package com.dravono.apps.core.ui.model

/**
 * How a video stream is played: in an embedded page, or in the YouTube or Vimeo player.
 */
enum class PlayerType {
    IFRAME,
    YOUTUBE,
    VIMEO
}
