/*
 * Shows a WebView's fullscreen video in a fullscreen Dialog with its own player controls.
 * onShowCustomView inflates the controls layout, wires its buttons to PlayerCallbacks, and
 * subscribes to three relays that the host feeds through pushProgress, pushPlayingState and
 * pushMuteState. Those subscriptions go into one CompositeDisposable, which onHideCustomView
 * clears when the dialog is dismissed. Taps on the controls run through ControlsTapListener into
 * the companion functions, which share a Handler holder and a hide Runnable with onShowCustomView.
 * setLive, setRotationDisabled, duration and coloring must be set before the custom view is shown,
 * because onShowCustomView reads them when it builds the dialog.
 */
package com.dravono.apps.feature.videos.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.coloring.AppColoring
import extensions.toColorStateList
import app.imagepicker.findActivity
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.core.ui.model.PlayerType
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class VideoChromeClient(
    private val callbacks: PlayerCallbacks,
    private val useSimpleControls: Boolean,
    private val playerType: PlayerType,
) : WebChromeClient() {
    /**
     * The WebView's fullscreen view and the dialog that hosts it; together they mark a fullscreen
     * session as open.
     */
    private var fullscreenView: View? = null
    private var fullscreenDialog: Dialog? = null
    /**
     * Null until the first playing state is pushed; the play button ignores taps until then.
     */
    private var playing: Boolean? = null
    private var isLive = false
    /**
     * Total length in seconds, used to scale the seek bar and to format the time label.
     */
    var duration = 0
    lateinit var coloring: AppColoring
    private var rotationDisabled = false
    /**
     * Local mute state; the mute button toggles it, and the mute relay overwrites it.
     */
    private var soundOn = true
    private val disposables = CompositeDisposable()
    
    /**
     * Actions the fullscreen controls send back to whatever drives the WebView player.
     */
    interface PlayerCallbacks {
        fun onSeek(progress: Int)
        fun onMuteChanged(muted: Boolean)
        fun onPlayPauseChanged(playing: Boolean)
        fun onClose()
        fun onLiveRequested()
    }
    
    /**
     * Drops the hours field when it is zero: 125 gives "02:05" and 3725 gives "1:02:05" (1 hour,
     * 125 % 60 = 5 seconds).
     */
    private fun formatSeconds(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = (totalSeconds % 3600) % 60
        return if (hours == 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        }
    }
    
    fun setLive(value: Boolean) {
        isLive = value
    }
    
    fun setRotationDisabled(value: Boolean) {
        rotationDisabled = value
    }
    
    /**
     * BehaviorRelays replay their latest value to each new subscriber, so a reopened dialog shows
     * the current position, play state and mute state right away.
     */
    private val progressRelay: BehaviorRelay<Int> = BehaviorRelay.create()
    private val progress: Observable<Int> get() = progressRelay
    fun pushProgress(numberHolder: Int) = progressRelay.accept(numberHolder)
    
    private val isPlayingRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val isPlaying: Observable<Boolean> get() = isPlayingRelay
    fun pushPlayingState(isPlaying: Boolean) = isPlayingRelay.accept(isPlaying)
    
    private val isMuteRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val isMute: Observable<Boolean> get() = isMuteRelay
    fun pushMuteState(mute: Boolean) = isMuteRelay.accept(mute)
    
    override fun onHideCustomView() {
        super.onHideCustomView()
        // Disposes of the subscriptions made by the last onShowCustomView, so they no longer touch
        // the views of a dismissed dialog.
        disposables.clear()
        fullscreenView = null
        fullscreenDialog?.dismiss()
        fullscreenDialog = null
    }
    
    override fun onPermissionRequest(request: PermissionRequest?) {
        // Grants the protected-media resource on any non-null request.
        request?.grant(arrayOf("android.webkit.resource.PROTECTED_MEDIA_ID"))
    }
    
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // Only one fullscreen session can be open; a second request is answered at once as hidden.
        if (fullscreenDialog != null && fullscreenView != null) {
            callback?.onCustomViewHidden()
            return
        }
        
        // Only a FrameLayout custom view is taken; anything else leaves the client out of
        // fullscreen.
        if (view !is FrameLayout) return
        fullscreenView = view
        
        // The screen's pixel size is used below to lay out the rotated content.
        val displaymetrics = DisplayMetrics()
        fullscreenView?.context?.let { context ->
            (context.findActivity())?.let {
                it.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
            }
        }
        val height = displaymetrics.heightPixels
        val width = displaymetrics.widthPixels
        
        val viewContext = fullscreenView!!.context
        fullscreenDialog = Dialog(viewContext, android.R.style.Theme_Material_NoActionBar_Fullscreen)
        
        val customView: View = viewContext.let { context ->
            val customView = LayoutInflater.from(context)
                .inflate(R.layout.fullscreen_player, null)
            val surfaceView = customView.findViewById<FrameLayout>(R.id.fullscreen_container)
            val closeBtn = customView.findViewById<ImageView>(R.id.close_button)
            val liveText = customView.findViewById<TextView>(R.id.live_text)
            val playBtn = customView.findViewById<ImageView>(R.id.play_pause_button)
            val seekBar = customView.findViewById<SeekBar>(R.id.seek_bar)
            val control = customView.findViewById<LinearLayout>(R.id.control_layout)
            val timeText = customView.findViewById<TextView>(R.id.time_elapsed_text)
            val controlsLayout = customView.findViewById<View>(R.id.controls_layout)
            val simpleControlsLayout = customView.findViewById<View>(R.id.simple_controls_layout)
            
            // Hides the full controls after they have faded out; the fade takes 300 ms after a
            // 3000 ms delay, so posting at 3300 ms lands when it ends.
            val runnable = Runnable {
                controlsLayout.visibility = View.GONE
            }
            // A mutable holder, so the companion functions can swap in a new Handler that this
            // dialog's click listener will also see.
            val handlerRef = Ref.ObjectRef<Handler>()
            handlerRef.element = Handler()
            
            closeBtn.setImageResource(R.drawable.ic_close)
            simpleControlsLayout.findViewById<ImageView>(R.id.close_button)
                .setImageResource(R.drawable.ic_close)
            // Starts the mute icon from the state left by the previous session.
            if (soundOn) {
                simpleControlsLayout
                    .findViewById<ImageView>(R.id.mute_button)
                    .setImageResource(R.drawable.ic_sound_on)
            } else simpleControlsLayout
                .findViewById<ImageView>(R.id.mute_button)
                .setImageResource(R.drawable.ic_sound_off)
            surfaceView.addView(view)
            
            // Live streams show the live label instead of the seek bar and the time text.
            liveText.isVisible = isLive
            seekBar.isVisible = !isLive
            timeText.isVisible = !isLive
            // IFRAME players get only the plain control layout; other players get either the full
            // or the simple controls, chosen by useSimpleControls.
            controlsLayout.isVisible = playerType != PlayerType.IFRAME && !useSimpleControls
            simpleControlsLayout.isVisible = playerType != PlayerType.IFRAME && useSimpleControls
            control.isVisible = playerType == PlayerType.IFRAME
            
            playBtn.imageTintList = ColorStateList.valueOf(coloring.secondaryColor)
            seekBar.thumbTintList = ColorStateList.valueOf(coloring.secondaryColor)
            
            if (!useSimpleControls && playerType != PlayerType.IFRAME) {
                controlsLayout.visibility = View.VISIBLE
                controlsLayout.alpha = 1f
                // Each opening shows the full controls once, then fades and hides them on the same
                // schedule as a tap.
                controlsLayout.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .startDelay = 3000
                handlerRef.element?.postDelayed(runnable, 3300)
            }
            
            fullscreenDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            fullscreenDialog?.window?.statusBarColor = ContextCompat.getColor(context, R.color.fullscreen_status_bar)
            
            closeBtn.setOnClickListener {
                callbacks.onClose()
            }
            
            playBtn.setOnClickListener {
                // Sends the current state as it is, not its inverse; what to do with it is left to
                // the callback.
                playing?.let { callbacks.onPlayPauseChanged(it) }
            }
            
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) callbacks.onSeek(progress)
                }
                
                override fun onStartTrackingTouch(bar: SeekBar?) {}
                override fun onStopTrackingTouch(bar: SeekBar?) {}
            })
            
            // Taps on the control layout bring the full controls back through the companion's
            // showControls.
            val controlsTapListener = ControlsTapListener(this, handlerRef, runnable, controlsLayout, context)
            
            control.setOnClickListener(controlsTapListener)
            liveText.setOnClickListener {
                // Acts only while the label has the inactive tint and the video is playing;
                // pausing restores the inactive tint, so the label can be tapped again.
                if (liveText.backgroundTintList == ContextCompat.getColor(context, R.color.live_inactive).toColorStateList()) {
                    if (playing == true) {
                        liveText.backgroundTintList = ContextCompat.getColor(context, R.color.live_active).toColorStateList()
                        callbacks.onLiveRequested()
                    }
                }
            }
            
            // Scales seconds to the bar's range, e.g. position 30 of duration 120 on a 100-step
            // bar gives 25. When position is one second short of duration (119 of 120), the bar
            // and the player are sent back to 0.
            progress.subscribeBy({ error: Throwable -> Timber.e(error) }, onNext = { position: Int ->
                seekBar.progress = ((position.toFloat() / duration) * seekBar.max).toInt()
                val currentTime = formatSeconds(position)
                val durationTime = formatSeconds(duration)
                timeText.text = "$currentTime / $durationTime"
                if (position + 1 == duration) {
                    seekBar.progress = 0
                    callbacks.onSeek(0)
                }
            }).addTo(disposables)
            // Stores the state for the play button and live label, and updates the icon; a pause
            // also marks the live label inactive.
            isPlaying.subscribeBy({ error: Throwable -> Timber.e(error) }, onNext = { playing: Boolean ->
                this.playing = playing
                if (playing == false) {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play))
                    liveText.backgroundTintList = ContextCompat.getColor(context, R.color.live_inactive).toColorStateList()
                } else if (playing == true) {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause))
                }
            }).addTo(disposables)
            isMute.subscribeBy({ error: Throwable -> Timber.e(error, "Error while getting player's mute state.") }, onNext = { isMute: Boolean ->
                    if (isMute) {
                        this.soundOn = true
                        simpleControlsLayout
                            .findViewById<ImageView>(R.id.mute_button)
                            .setImageResource(R.drawable.ic_sound_on)
                    } else {
                        this.soundOn = false
                        simpleControlsLayout
                            .findViewById<ImageView>(R.id.mute_button)
                            .setImageResource(R.drawable.ic_sound_off)
                    }
            }).addTo(disposables)
            
            // Flips the local state and reports the new muted value, which is the inverse of
            // soundOn.
            simpleControlsLayout.findViewById<ImageView>(R.id.mute_button).setOnClickListener {
                soundOn = !soundOn
                callbacks.onMuteChanged(!soundOn)
                if (soundOn) {
                    simpleControlsLayout
                        .findViewById<ImageView>(R.id.mute_button)
                        .setImageResource(R.drawable.ic_sound_on)
                } else {
                    simpleControlsLayout
                        .findViewById<ImageView>(R.id.mute_button)
                        .setImageResource(R.drawable.ic_sound_off)
                }
            }
            
            simpleControlsLayout.findViewById<ImageView>(R.id.close_button).setOnClickListener {
                callbacks.onClose()
            }
            return@let customView
        }
        
        fullscreenDialog?.setContentView(customView)
        
        if (!rotationDisabled) {
            // Rotate the dialog content by 90 degrees so the video is shown in landscape
            val customView = fullscreenDialog?.window?.decorView?.findViewById<FrameLayout>(android.R.id.content)
            customView?.rotation = 90f
            // The content is laid out with width and height swapped, then moved so that its centre
            // matches the screen's centre: on a 1080×2340 screen the 2340×1080 box moves by (-630,
            // 630).
            customView?.translationX = ((width - height) / 2).toFloat()
            customView?.translationY = ((height - width) / 2).toFloat()
            customView?.layoutParams?.height = width
            customView?.layoutParams?.width = height
            customView?.requestLayout()
        }
        
        // Dismissal by any path tells the WebView the view is hidden and clears this session's
        // state.
        fullscreenDialog?.setOnDismissListener {
            callback?.onCustomViewHidden()
            onHideCustomView()
        }
        fullscreenDialog?.window?.attributes?.windowAnimations = R.style.FullscreenDialogAnimation
        fullscreenDialog?.show()
    }
    
    companion object {
        // Shows controls, resets timer and starts it
        private fun showControls(
            videoClient: VideoChromeClient,
            handlerRef: Ref.ObjectRef<Handler>,
            runnable: Runnable,
            controlsLayout: View,
            context: Context,
            view: View
        ) {
            // The simple controls never auto-hide, so there is nothing to show or time.
            if (videoClient.useSimpleControls) return
            // Cancels the pending hide on the current Handler before scheduleHide replaces that
            // Handler, so an earlier timer cannot hide the controls early.
            handlerRef.element?.removeCallbacks(runnable)
            controlsLayout.visibility = View.VISIBLE
            controlsLayout.alpha = 1f
            controlsLayout.animate().alpha(0f).setDuration(300).startDelay = 3000
            context.findActivity()?.runOnUiThread {
                scheduleHide(handlerRef, runnable)
            }
        }
        
        private fun scheduleHide(
            handlerRef: Ref.ObjectRef<Handler>,
            runnable: Runnable
        ) {
            // A new Handler is bound to the calling thread's Looper; showControls calls this on
            // the UI thread.
            handlerRef.element = Handler()
            handlerRef.element?.postDelayed(runnable, 3300)
        }
        
        fun onControlsClick(
            videoClient: VideoChromeClient,
            handlerRef: Ref.ObjectRef<Handler>,
            runnable: Runnable,
            controlsLayout: View,
            context: Context,
            view: View
        ) {
            showControls(videoClient, handlerRef, runnable, controlsLayout, context, view)
        }
    }
}
