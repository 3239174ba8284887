/*
 * Turns an exhibitor banner's embedded video into a video stream, or gives null when the banner or
 * any step down to the video fragment is missing.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import app.presentation.VideoSourceMapper

internal class BannerVideoConverter(
    private val streamSourceAndTypeResolver: VideoSourceMapper,
) {
    fun convertBanner(banner: ExhibitorData.Banner?): VideoStream? {
        val fragment = banner?.embeddedVideo?.fragments?.embeddedVideoUnion ?: return null
        val streamSource = streamSourceAndTypeResolver.toStreamSource(fragment)
        // Source, type and base URL come from the resolver; both middle arguments are always null.
        return VideoStream(
            streamSource.source,
            null,
            null,
            streamSource.type,
            streamSource.baseUrl,
            true,
        )
    }
}
