/*
 * Carries a video URL or id, its player type, and base URL.
 */
package app.presentation

import com.dravono.apps.core.ui.model.PlayerType

data class VideoStreamSource(val source: String, val type: PlayerType, val baseUrl: String)
