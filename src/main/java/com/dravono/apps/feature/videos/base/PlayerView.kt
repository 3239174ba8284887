/*
 * Hosts a web page player inside a WebView and wraps it in native controls: a thumbnail, a play
 * button, a loader, a seek bar, a time label, a live button and a compact mute/fullscreen bar.
 * loadStream fills an HTML template from assets for the stream's player type, wires the controls
 * and registers this view as the page's JavaScript listener. The page then reports duration,
 * progress, play, end and error events back through the listener methods. Commands go back to the
 * page as JavaScript calls (pauseVideo, playVideo, seekTo, seekToEnd, mute and others). State such
 * as duration, isPlaying and looping is shared with VideoChromeClient, which gets progress, mute
 * and playing state pushed to it.
 */
package com.dravono.apps.feature.videos.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import app.coloring.AppColoring
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.model.PlayerType
import com.dravono.apps.core.ui.widget.DravonoLoader
import java.util.Locale
import jsbridge.PlayerJsBridge
import app.imagepicker.inflateLayout
import app.imagepicker.dpToPx
import app.imagepicker.findActivity
import app.imagepicker.loadImageWithListener
import app.imagepicker.loadOptimizedImage
import extensions.toColorStateList
import videos.R

@SuppressLint("SetJavaScriptEnabled")
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    PlayerJsBridge.PlayerJsListener, VideoChromeClient.PlayerCallbacks, GestureDetector.OnGestureListener {

    /**
     * Posts delayed work: hiding the controls and the deferred play in onDurationReady.
     */
    private var handler = Handler()
    /**
     * Stays -1 until onDurationReady runs; onStartRequested uses -1 to mean the page has not
     * reported yet.
     */
    private var duration: Int = -1
    /**
     * Last reported progress in seconds; onProgress compares against it to decide whether playback
     * is advancing.
     */
    private var lastProgress: Int = 0
    var isPlaying: Boolean = false
    var streamStarted: Boolean = false
    var callbacks: PlayerCallbacks? = null
    private lateinit var webChromeClient: VideoChromeClient
    private var looping = false
    private var soundEnabled = true
    var videoStream: VideoStream? = null
    private var thumbnailUrl: String? = null

    private val gestureHelper = GestureDetectorCompat(context, this)

    /**
     * Keeps views by id so repeated lookups in callbacks skip the tree search.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The non-local return inside getOrPut leaves a missing id out of the map, so a later call
     * searches again instead of caching null.
     */
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) {
        findViewById(id) ?: return null
    }

    init {
        inflateLayout(R.layout.view_player, true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadStream(
        videoStream: VideoStream,
        thumbnailUrl: String? = null,
        looping: Boolean = false,
        isInFocus: Boolean = true
    ) {
        // Kept so onError can reload the same stream with the same thumbnail and looping flag.
        this.videoStream = videoStream
        this.thumbnailUrl = thumbnailUrl
        this.looping = looping

        (findViewCached(R.id.webView) as WebView).apply {
            // Clears the previous page's history, cache and pending load before the new template
            // is loaded into the same WebView.
            clearHistory()
            clearCache(true)
            stopLoading()
            settings.javaScriptEnabled = true
            // Lets the page start playback from playVideo() without a user tap on the page itself.
            settings.mediaPlaybackRequiresUserGesture = false
            settings.domStorageEnabled = true
        }

        (findViewCached(R.id.playerThumbnail) as ImageView).let {
            // Shows the placeholder drawable while the real thumbnail is decided further down.
            it.loadOptimizedImage(thumbnailUrl, R.drawable.video_placeholder)
        }
        (findViewCached(R.id.playButton) as Button).let {
            it.visibility = GONE
        }
        (findViewCached(R.id.loader) as DravonoLoader).let {
            it.visibility = GONE
        }
        (findViewCached(R.id.linearLayout) as LinearLayout).let {
            // The native overlay and thumbnail are only used for player types other than IFRAME;
            // the iframe page shows its own UI.
            it.visibility = if (videoStream.playerType != PlayerType.IFRAME) VISIBLE else GONE
        }
        (findViewCached(R.id.playerThumbnail) as ImageView).let {
            it.visibility = if (videoStream.playerType != PlayerType.IFRAME) VISIBLE else GONE
        }
        // INVISIBLE keeps the controls' space in the layout; scheduleHideControls later makes them
        // visible and then GONE.
        findViewCached(R.id.controlsLayout)!!.visibility = INVISIBLE
        // The compact mute/fullscreen bar is only for looping, non-IFRAME streams, and its
        // fullscreen button also needs isInFocus.
        findViewCached(R.id.simpleControlsLayout)!!.visibility =
            if (looping && videoStream.playerType != PlayerType.IFRAME) VISIBLE else GONE
        findViewCached(R.id.simpleControlsLayout)!!.findViewById<ImageView>(R.id.fullScreenButton).visibility =
            if (isInFocus && looping && videoStream.playerType != PlayerType.IFRAME) VISIBLE else GONE

        // Javascript setup
        (findViewCached(R.id.webView) as WebView).apply {
            // Registered before loadDataWithBaseURL because a WebView exposes an added interface
            // only from the next page load; the page reaches this view as PlayerProxy.
            addJavascriptInterface(PlayerJsBridge(this@PlayerView), "PlayerProxy")
        }
        webChromeClient = VideoChromeClient(this, looping, videoStream.playerType)
        (findViewCached(R.id.webView) as WebView).webChromeClient = webChromeClient

        // The pair holds the filled HTML and then a pair of the player label and an optional
        // thumbnail URL.
        val (html, urls) = buildPlayerHtml(videoStream)
        val (playerName, thumbnailUrlYoutube) = urls

        // An explicit thumbnailUrl wins; otherwise YouTube uses the URL built from its urlFormat,
        // and Vimeo hides the thumbnail.
        if (thumbnailUrl != null) {
            (findViewCached(R.id.playerThumbnail) as ImageView).let {
                it.loadOptimizedImage(thumbnailUrl)
            }
        } else if (videoStream.playerType == PlayerType.YOUTUBE) {
            (findViewCached(R.id.playerThumbnail) as ImageView).let {
                it.loadImageWithListener(thumbnailUrlYoutube)
            }
        } else if (videoStream.playerType == PlayerType.VIMEO) {
            (findViewCached(R.id.playerThumbnail) as ImageView).visibility = GONE
        }
        (findViewCached(R.id.webView) as WebView).apply {
            // The player label goes in the history URL argument; the base URL comes from the
            // stream.
            loadDataWithBaseURL(videoStream.baseUrl, html, "text/html", "UTF-8", playerName)
        }
        (findViewCached(R.id.fullScreenButton) as ImageView).let {
            it.setOnClickListener {
                // Hands the current seek bar position to the chrome client before the page goes
                // fullscreen.
                webChromeClient.pushProgress((findViewCached(R.id.seekBar) as SeekBar).progress)
                setFullscreenJs(false)
            }
        }
        (findViewCached(R.id.playPauseButton) as ImageView).let {
            it.setOnClickListener {
                // Toggles by the current isPlaying flag, which onProgress and onStop also change.
                if (isPlaying) pauseVideo2() else playVideo2()
            }
        }
        (findViewCached(R.id.seekBar) as SeekBar).let {
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only drags by the user send a seek; progress set by onProgress would
                    // otherwise echo back to the page.
                    if (fromUser) seekTo2(progress)
                }
                override fun onStartTrackingTouch(p0: SeekBar?) {}
                override fun onStopTrackingTouch(p0: SeekBar?) {}
            })
        }
        (findViewCached(R.id.liveButton) as TextView).let {
            it.setOnClickListener {
                // The tint doubles as the live button's state: inactive means playback has fallen
                // behind the live edge (pauseVideo2 sets it), active means it is at the edge.
                if (it.backgroundTintList == toColorStateList(ContextCompat.getColor(it.context, R.color.live_inactive))) {
                    if (isPlaying) {
                        (findViewCached(R.id.liveButton) as TextView).backgroundTintList =
                            toColorStateList(ContextCompat.getColor(it.context, R.color.live_active))
                        seekToEndJs()
                    }
                }
            }
        }
        (findViewCached(R.id.linearLayout) as LinearLayout).let {
            it.setOnClickListener {
                // Tapping the overlay brings the controls back only after the play button has
                // gone, meaning playback was started.
                if ((findViewCached(R.id.playButton) as Button).visibility != VISIBLE) scheduleHideControls()
            }
        }
        findViewCached(R.id.simpleControlsLayout)!!.findViewById<ImageView>(R.id.fullScreenButton).let {
            it.setOnClickListener {
                // Passes the current sound flag to the chrome client before going fullscreen,
                // where it is read as the mute state.
                webChromeClient.pushMuteState(soundEnabled)
                setFullscreenJs(false)
            }
        }
        findViewCached(R.id.simpleControlsLayout)!!.findViewById<ImageView>(R.id.volumeButton).setOnClickListener {
            // Flips the local flag, then sends the matching mute() or unMute() call and updates
            // the icon.
            soundEnabled = !soundEnabled
            setMuteJs(!soundEnabled)
            this.setVolumeIcon(!soundEnabled)
        }
    }

    /**
     * Guards onError so a failing stream is reloaded once; onPlaying clears it.
     */
    private var errorReloaded = false

    /**
     * View changes are posted to the activity's UI thread. The thumbnail comes back, and the
     * loader and play button show only for non-looping streams.
     */
    override fun onError() {
        context?.let {
            (it.findActivity())?.runOnUiThread {
                (findViewCached(R.id.playerThumbnail) as? ImageView)?.visibility = VISIBLE
                (findViewCached(R.id.loader) as? DravonoLoader)?.visibility = if (!looping) VISIBLE else GONE
                (findViewCached(R.id.playButton) as? Button)?.visibility = if (!looping) VISIBLE else GONE
                (findViewCached(R.id.playPauseButton) as? ImageView)?.visibility = VISIBLE
                // Reload the current stream from scratch, once until it plays again
                if (!errorReloaded) videoStream?.let { stream ->
                    errorReloaded = true
                    // Reloading uses the default isInFocus of true.
                    loadStream(stream, thumbnailUrl, looping)
                }
            }
        }
    }

    override fun onClose() = exitFullscreenJs()

    /**
     * The chrome client reports the new mute state; the page and the volume icon are updated to
     * match.
     */
    override fun onMuteChanged(isMuted: Boolean) = run {
        setMuteJs(isMuted)
        this.setVolumeIcon(isMuted)
    }

    override fun onLiveRequested() = seekToEndJs()

    /**
     * Playback started: loader, thumbnail and play button are cleared and the controls get their
     * auto-hide timer.
     */
    override fun onPlaying() {
        isPlaying = true
        context?.let {
            (it.findActivity())?.runOnUiThread {
                (findViewCached(R.id.loader) as? DravonoLoader)?.visibility = GONE
                (findViewCached(R.id.playerThumbnail) as? ImageView)?.visibility = GONE
                (findViewCached(R.id.playButton) as? Button)?.visibility = GONE
                errorReloaded = false
            }
        }
        scheduleHideControls()
    }

    /**
     * A non-looping stream returns to its start screen with the thumbnail, the play button and the
     * seek bar at 0. Every end still reports onPlayPaused.
     */
    override fun onEnded() {
        if (!looping) {
            context?.let {
                (it.findActivity())?.runOnUiThread {
                    (findViewCached(R.id.playerThumbnail) as? ImageView)?.visibility = VISIBLE
                    (findViewCached(R.id.playButton) as? Button)?.visibility = if (!looping) VISIBLE else GONE
                    (findViewCached(R.id.seekBar) as? SeekBar)?.progress = 0
                }
            }
        }
        callbacks?.onPlayPaused()
    }

    @SuppressLint("SetTextI18n")
    override fun onProgress(progressInSeconds: Int) {
        // Ticks of 0 seconds, a zero duration and looping streams are ignored, so for those the
        // seek bar, time label and isPlaying stay untouched.
        if (progressInSeconds != 0 && duration != 0 && !looping) {
            context?.let {
                it.findActivity()?.runOnUiThread {
                    (findViewCached(R.id.seekBar) as? SeekBar)?.let {
                        // Scales seconds to the seek bar range, e.g. 30 s of a 120 s video on a
                        // max of 100 gives 25.
                        it.progress = (progressInSeconds.toFloat() / duration * it.max).toInt()
                    }
                    (findViewCached(R.id.timeText) as? TextView)?.let {
                        it.text = formatTime(progressInSeconds) + " / " + formatTime(duration)
                    }
                }
            }
            webChromeClient.pushProgress(progressInSeconds)
            // Playing is inferred from progress moving forward: a repeated or smaller value, as
            // after a pause or a backward seek, sets isPlaying to false.
            isPlaying = progressInSeconds > lastProgress
            if (isPlaying) webChromeClient.pushPlayingState(true)
            lastProgress = progressInSeconds
        }
    }

    /**
     * The flag is the state before the toggle: true sends a pause, false sends a play.
     */
    override fun onPlayPauseChanged(isPlaying: Boolean) {
        if (isPlaying) pauseVideo2() else playVideo2()
    }

    override fun onSeek(progressInSeconds: Int) = seekTo2(progressInSeconds)

    private var resumeRequested = false

    /**
     * Records the request so onDurationReady can start playback once the page is ready. It plays
     * at once only for a looping stream whose duration has arrived and that is not already
     * playing.
     */
    fun onStartRequested() {
        resumeRequested = true
        if (looping && duration != -1 && !isPlaying) playVideo2()
    }

    /**
     * Resets both flags, so a later tap in onSingleTapUp can report onPlayStarted again.
     */
    override fun onStop() {
        isPlaying = false
        streamStarted = false
    }

    /** Ends the stream for good: the player page is torn down. */
    fun releasePlayer() {
        onStop()
        (findViewCached(R.id.webView) as WebView).destroy()
    }

    fun pause() = pauseVideo2()

    /**
     * The page is ready. Live streams swap the seek bar and time label for the live button, and
     * the duration is shared with the chrome client for its own controls.
     */
    override fun onDurationReady(durationInSeconds: Int, isLive: Boolean) {
        duration = durationInSeconds
        webChromeClient.duration = duration
        webChromeClient.setLive(isLive)
        context?.let {
            (it.findActivity())?.runOnUiThread {
                (findViewCached(R.id.liveButton) as? TextView)?.visibility = if (isLive) VISIBLE else GONE
                (findViewCached(R.id.seekBar) as? SeekBar)?.visibility = if (isLive) GONE else VISIBLE
                (findViewCached(R.id.timeText) as? TextView)?.visibility = if (isLive) GONE else VISIBLE
                (findViewCached(R.id.playButton) as Button).visibility = if (looping) GONE else VISIBLE
            }
        }
        (findViewCached(R.id.playButton) as Button).setOnClickListener {
            // The play button tells the host a load was asked for, swaps itself for the loader and
            // sends playVideo; onPlaying later hides the loader.
            callbacks?.onLoadRequested()
            (findViewCached(R.id.playButton) as? Button)?.visibility = GONE
            (findViewCached(R.id.loader) as? DravonoLoader)?.visibility = VISIBLE
            playVideo2()
        }
        if (resumeRequested) {
            // A start requested before the page was ready plays after a 500 ms delay.
            handler.postDelayed({ playVideo2() }, 500)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true takes the touch from the WebView; that only happens when onSingleTapUp
        // claims a tap.
        return gestureHelper.onTouchEvent(ev) || super.onInterceptTouchEvent(ev)
    }

    /**
     * Returning false from onDown leaves the press to the children unless a later tap is claimed.
     */
    override fun onDown(event: MotionEvent?): Boolean = false

    override fun onShowPress(event: MotionEvent?) {
        //Do nothing
    }

    /**
     * Catches the first tap on iframe players, where the page handles its own play button, so the
     * host can be told playback began. Only the first tap counts until onStop clears
     * streamStarted.
     */
    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        if (event != null) {
            val x = event.getAxisValue(MotionEvent.AXIS_X).toInt()
            val y = event.getAxisValue(MotionEvent.AXIS_Y).toInt()
            val centerY = height / 2
            val centerX = width / 2
            val threshold = context.dpToPx(40f)
            // The zone is a fifth of the width and a quarter of the height; at 1000x800 px a Vimeo
            // tap counts when x < 200 and y > 600, the lower-left corner.
            val thirdScreenWidth = width / 5
            val thirdScreenHeight = height / 4

            val isVimeo = (videoStream?.src?.contains("vimeo.com") == true)
            if (isVimeo) {
                if (videoStream?.playerType == PlayerType.IFRAME && (x < thirdScreenWidth) && (y > (height - thirdScreenHeight))) {
                    if (!streamStarted) {
                        callbacks?.onPlayStarted()
                        streamStarted = true
                        return true
                    }
                }
            }
            // Center square with a half-side of 40 dp; at 1000x800 px with a threshold of 80 px, x
            // must fall between 420 and 580 and y between 320 and 480.
            if (y < centerY + threshold && y > centerY - threshold && (x < centerX + threshold) && (x > centerX - threshold)) {
                if (!streamStarted) {
                    if (videoStream?.playerType == PlayerType.IFRAME) {
                        callbacks?.onPlayStarted()
                        streamStarted = true
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean = false

    override fun onLongPress(e: MotionEvent?) {
        // do nothing
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

    /**
     * Host-side hooks: onPlayStarted and onPlayPaused follow play and pause commands and events,
     * and onLoadRequested follows a tap on the play button.
     */
    interface PlayerCallbacks {
        fun onPlayPaused()
        fun onPlayStarted()
        fun onLoadRequested()
    }

    /**
     * Runs 3300 ms after scheduling, when the configured 3000 ms delay plus 300 ms fade has
     * passed.
     */
    private val hideControlsRunnable = Runnable {
        findViewCached(R.id.controlsLayout)?.visibility = View.GONE
    }

    private fun scheduleHideControls() {
        // Looping streams use the compact bar and never show these controls.
        if (looping) return
        // Drops any pending hide, so each call restarts the full timer.
        handler.removeCallbacks(hideControlsRunnable)
        findViewCached(R.id.controlsLayout)
            ?.animate()
            ?.alpha(0f)
            ?.setDuration(300)
            ?.setStartDelay(3000)

        context?.let {
            (it.findActivity())?.runOnUiThread {
                // Resets visibility and alpha so the controls show fully again before the new fade
                // and hide.
                findViewCached(R.id.controlsLayout)?.visibility = View.VISIBLE
                findViewCached(R.id.controlsLayout)?.alpha = 1f
                handler.postDelayed(hideControlsRunnable, 3300)
            }
        }
    }

    /**
     * Drops the hour part when it is zero: 125 gives "02:05", 3725 gives "1:02:05".
     */
    private fun formatTime(totalSeconds: Int): String {
        val h = totalSeconds / 3600
        val totalRemainingSeconds = totalSeconds % 3600
        val m = totalRemainingSeconds / 60
        val s = totalRemainingSeconds % 60
        return if (h == 0) String.format("%02d:%02d", m, s)
        else String.format("%d:%02d:%02d", h, m, s)
    }

    fun applyColoring(coloring: AppColoring) {
        // The chrome client only exists after loadStream, so coloring before that updates only the
        // native controls.
        if (::webChromeClient.isInitialized) webChromeClient.coloring = coloring
        (findViewCached(R.id.playButton) as? Button)?.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
        (findViewCached(R.id.loader) as? DravonoLoader)?.setColoring(coloring)
        (findViewCached(R.id.playPauseButton) as? ImageView)?.imageTintList = ColorStateList.valueOf(coloring.secondaryColor)
        (findViewCached(R.id.seekBar) as? SeekBar)?.thumbTintList = ColorStateList.valueOf(coloring.secondaryColor)
    }

    /**
     * Loads the asset template for the player type and returns the HTML with the player label and
     * an optional thumbnail URL. Every inserted source is HTML-escaped first.
     */
    private fun buildPlayerHtml(stream: VideoStream): Pair<String, Pair<String, String?>> {
        val ctx = context
        return when (stream.playerType) {
            PlayerType.YOUTUBE -> {
                val template = ctx.assets.open(PlayerType.YOUTUBE.htmlFile).bufferedReader().use { it.readText() }
                // The YouTube template is a format string filled with the escaped src under
                // Locale.US.
                val html = String.format(Locale.US, template, TextUtils.htmlEncode(stream.src))
                val bigImageUrl = String.format(PlayerType.YOUTUBE.urlFormat, stream.src)
                html to (PlayerType.YOUTUBE.label to bigImageUrl)
            }
            PlayerType.VIMEO -> {
                val loop = if (looping) "1" else "0"
                val template = ctx.assets.open(PlayerType.VIMEO.htmlFile).bufferedReader().use { it.readText() }
                // The Vimeo template uses placeholders: the video id is the text after the last
                // "/" of src, e.g. "a/b/123" gives "123", and the loop flag is "1" or "0".
                val html = template
                    .replace("\$VIDEO_ID\$", TextUtils.htmlEncode(stream.src.lastPathSegment()))
                    .replace("\$LOOP\$", loop)
                val url = String.format(PlayerType.VIMEO.urlFormat, stream.src)
                html to (PlayerType.VIMEO.label to url)
            }
            else -> {
                // Every type other than YouTube and Vimeo falls back to the IFRAME template with
                // src in place of its placeholder, and gets no thumbnail URL.
                val template = ctx.assets.open(PlayerType.IFRAME.htmlFile).bufferedReader().use { it.readText() }
                val html = template.replace("\$SRC\$", TextUtils.htmlEncode(stream.src))
                html to (PlayerType.IFRAME.label to null)
            }
        }
    }

    /**
     * Sends the pause call to the page, then sets the live button inactive and the play icon, and
     * notifies the host.
     */
    private fun pauseVideo2() {
        val ctxOrNull = context ?: return
        (findViewCached(R.id.webView) as WebView).evaluateJavascript("pauseVideo();", null)
        // The check allows pausing before loadStream has created the chrome client.
        if (::webChromeClient.isInitialized) webChromeClient.pushPlayingState(false)
        (findViewCached(R.id.liveButton) as? TextView)?.backgroundTintList =
            toColorStateList(ContextCompat.getColor(ctxOrNull, R.color.live_inactive))
        val playDrawable = ContextCompat.getDrawable(ctxOrNull, R.drawable.ic_play)
        (findViewCached(R.id.playPauseButton) as? ImageView)?.setImageDrawable(playDrawable)
        callbacks?.onPlayPaused()
    }

    /**
     * The argument 1 or 0 tells the page whether to loop.
     */
    private fun playVideo2() {
        val ctxOrNull = context ?: return
        val l = if (looping) 1 else 0
        (findViewCached(R.id.webView) as WebView).evaluateJavascript("playVideo($l);", null)
        // Unlike pauseVideo2, this has no initialization check, so it relies on loadStream having
        // run.
        webChromeClient.pushPlayingState(true)
        val pauseDrawable = ContextCompat.getDrawable(ctxOrNull, R.drawable.ic_pause)
        (findViewCached(R.id.playPauseButton) as? ImageView)?.setImageDrawable(pauseDrawable)
        callbacks?.onPlayStarted()
    }

    private fun seekTo2(progressInSeconds: Int) {
        (findViewCached(R.id.webView) as WebView).evaluateJavascript("seekTo($progressInSeconds);", null)
    }

    /**
     * Sets the live button active first, matching the page's jump to the live edge.
     */
    private fun seekToEndJs() {
        val ctxOrNull = context ?: return
        (findViewCached(R.id.liveButton) as? TextView)?.backgroundTintList =
            toColorStateList(ContextCompat.getColor(ctxOrNull, R.color.live_active))
        (findViewCached(R.id.webView) as WebView).evaluateJavascript("seekToEnd();", null)
    }

    fun exitFullscreenJs() {
        (findViewCached(R.id.webView) as WebView).loadUrl("javascript:exitFullscreen();")
    }

    /**
     * Rotation lock follows the flag; the page's fullscreen() call runs regardless of it.
     */
    fun setFullscreenJs(isFullscreen: Boolean) {
        webChromeClient.setRotationDisabled(isFullscreen)
        (findViewCached(R.id.webView) as WebView).loadUrl("javascript:fullscreen();")
    }

    private fun setMuteJs(mute: Boolean) {
        if (mute) (findViewCached(R.id.webView) as WebView).loadUrl("javascript:mute();")
        else (findViewCached(R.id.webView) as WebView).loadUrl("javascript:unMute();")
    }

    /**
     * The icon change is posted to the UI thread: muted shows the volume-off icon, unmuted the
     * volume-on icon.
     */
    private fun setVolumeIcon(mute: Boolean) {
        context?.findActivity()?.let {
            it.runOnUiThread {
                when (mute) {
                    true -> findViewCached(R.id.simpleControlsLayout)?.findViewById<ImageView>(R.id.volumeButton)?.setImageResource(R.drawable.ic_volume_off)
                    false -> findViewCached(R.id.simpleControlsLayout)?.findViewById<ImageView>(R.id.volumeButton)?.setImageResource(R.drawable.ic_volume_on)
                }
            }
        }
    }

    /**
     * Returns the whole string when it contains no "/".
     */
    private fun String.lastPathSegment() = substringAfterLast("/")
}
