/*
 * Maps an embedded-video union to a playable stream source. It checks the union's variants in a
 * fixed order (iframe, Vimeo, YouTube), and the first one present wins. Each variant is then given
 * a player type and a base URL.
 */
package app.presentation

import com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.model.PlayerType

class VideoSourceMapper(private val preferencesManager: PreferencesManager) {

    fun toStreamSource(embeddedVideoUnion: EmbeddedVideoUnion): VideoStreamSource {
        val iframe = embeddedVideoUnion.asCore_IframeEmbeddedVideo
        val vimeo = embeddedVideoUnion.asCore_VimeoEmbeddedVideo
        val youtube = embeddedVideoUnion.asCore_YoutubeEmbeddedVideo
        return when {
            // An iframe uses the app web domain when an app config exists, and otherwise falls
            // back to its own iframe URL. Vimeo falls back to its player default, and YouTube
            // always uses its default.
            iframe != null -> VideoStreamSource(iframe.iframeSource, PlayerType.IFRAME, preferencesManager.appConfig?.appWebDomain ?: iframe.iframeSource)
            vimeo != null -> VideoStreamSource(vimeo.videoId, PlayerType.VIMEO, preferencesManager.appConfig?.appWebDomain ?: PlayerType.VIMEO.defaultBaseUrl())
            youtube != null -> VideoStreamSource(youtube.videoId, PlayerType.YOUTUBE, PlayerType.YOUTUBE.defaultBaseUrl())
            else -> VideoStreamSource("", PlayerType.IFRAME, "")
        }
    }
}
