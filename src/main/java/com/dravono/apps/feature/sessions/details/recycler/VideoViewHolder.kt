/*
 * Wraps a PlayerView as a list row. bind loads the item's stream and thumbnail, hands over the
 * callbacks and applies the coloring. The other public methods forward playback control and state
 * queries to that same view, so the owner can stop, pause, release, query or switch fullscreen.
 */
package com.dravono.apps.feature.sessions.details.recycler

import app.ui.diff.BaseViewHolder
import android.view.ViewGroup
import app.coloring.AppColoring
import com.dravono.apps.core.ui.model.PlayerType
import com.dravono.apps.feature.sessions.details.VideoItem
import com.dravono.apps.feature.videos.base.PlayerView
import databinding.SectionVideoBinding
import app.imagepicker.inflate as inflateView
import resources.FeatureLayouts

class VideoViewHolder(
    binding: SectionVideoBinding,
    private val callbacks: Callbacks
) : BaseViewHolder<VideoItem>(binding.root) {

    /**
     * It adds nothing to the player's own callbacks, so bind can assign the holder's callbacks
     * straight to the view.
     */
    interface Callbacks : PlayerView.PlayerCallbacks

    private val playerView: PlayerView = binding.playerView

    override fun bind(item: VideoItem, coloring: AppColoring) {
        super.bind(item, coloring)
        playerView.loadStream(item.video, item.thumbnailUrl)
        // Reassigned on every bind, so the view always reports to this holder's callbacks.
        playerView.callbacks = callbacks

        playerView.applyColoring(coloring)
    }

    fun stopPlayer() {
        playerView.onStop()
    }

    /**
     * Returns null when the view has no stream.
     */
    fun getPlayerType(): PlayerType? =
        playerView.videoStream?.playerType

    fun isPlaying() = playerView.isPlaying

    fun isStreamStarted() = playerView.streamStarted

    fun releasePlayer() {
        playerView.releasePlayer()
    }

    fun setFullscreen(isFullscreen: Boolean) {
        playerView.setFullscreenJs(isFullscreen)
    }

    fun pausePlayer() {
        playerView.pause()
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: Callbacks): VideoViewHolder {
            val view = parent.inflateView(FeatureLayouts.section_video)
            val binding = SectionVideoBinding.bind(view)
            return VideoViewHolder(binding, callbacks)
        }
    }
}
