/*
 * Hosts a call screen configured by a call config read from the launching intent. onCreate sets up
 * the toolbar and buttons and installs a renderer fragment chosen by VscType. onStart connects the
 * view model and requests permissions, and a denial finishes the activity. renderState applies
 * each VideoCallState to the controls and then passes it to the renderer, and a TERMINATED status
 * closes the screen. Back presses, and leaving the app while connected, try picture-in-picture
 * first.
 */
package com.dravono.apps.feature.chat.video

import android.Manifest
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.chat2.VonageCallRoom
import app.coloring.AppColoring
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import app.video.VscType
import app.video.MeetingListRequest as VonageVideoConfig
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatResourceValues
import com.dravono.apps.feature.chat.ChatRoomColors
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.databinding.ActivityVonageVideoBinding
import app.imagepicker.clearLightStatusBar
import extensions.fadeOut
import app.imagepicker.loadOptimizedImage
import app.imagepicker.resolveColor
import app.logging.Logger
import app.chat.video.ChatVideoFragment
import app.chat.video.ChatVideoView
import app.chat.video.RoundtableRendererFragment
import java.util.concurrent.TimeUnit

class VonageVideoActivity : BaseMvvmActivity<VideoCallState, VideoCallPresenter>() {
    private val binding: ActivityVonageVideoBinding by ActivityViewBindingDelegate(this, ActivityVonageVideoBinding::inflate)

    /**
     * Must be assigned before onStart, because startSession passes it to connect; reading it while
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var communicator: ParticipantsCommunicator

    /**
     * Taken from each rendered state; it decides whether the open-chat menu item shows and where
     * openChatRoom navigates.
     */
    private var discussion: Discussion? = null

    /**
     * Set by showRenderer during onCreate; renderState forwards every state to it, so no state may
     * be rendered before onCreate.
     */
    private lateinit var renderer: ChatVideoView

    /**
     * Re-read from the intent on every access, and the cast throws if the extra is missing or of
     * another type.
     */
    private val callConfig: VonageVideoConfig
        get() = intent.getSerializableExtra(EXTRA_CALL_ROOM) as VonageVideoConfig

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(VideoCallPresenter::class.java)

    override fun renderState(state: VideoCallState) {
        // A terminated call closes the screen and skips all view updates below.
        if (state.callStatus == CallStatus.TERMINATED) {
            finish()
            return
        }
        discussion = state.discussion
        // Makes onPrepareOptionsMenu run again, so the chat item follows the new discussion.
        invalidateOptionsMenu()
        binding.separator.isVisible = !isInPictureInPictureMode
        binding.appBarLayoutIncluded.toolbarIncluded.toolbarView.isVisible = !isInPictureInPictureMode
        // Activated marks the off state: with publishVideo false, the video button is disabled and
        // the camera button shows activated.
        binding.videoButton.isEnabled = state.publishVideo
        binding.cameraButton.isActivated = !state.publishVideo
        binding.muteButton.isActivated = !state.publishAudio

        binding.endButton.isVisible = !isInPictureInPictureMode
        // Mute is shown only when there is at least one main participant, outside
        // picture-in-picture, and while hand raising is off.
        binding.muteButton.isVisible = state.mainParticipants.isNotEmpty() && !isInPictureInPictureMode && !state.handRaiseEnabled
        binding.moreButton.isVisible = state.mainParticipants.isNotEmpty() && !isInPictureInPictureMode

        arrayOf(binding.cameraButton, binding.videoButton).forEach {
            // Camera and video buttons follow the mute rule and are also hidden for
            // ROUNDTABLE_AUDIO calls.
            it.isVisible = callConfig.vscType != VscType.ROUNDTABLE_AUDIO && state.mainParticipants.isNotEmpty() && !isInPictureInPictureMode && !state.handRaiseEnabled
        }

        binding.reconnectingMessage.root.isVisible = state.callStatus == CallStatus.RECONNECTING
        renderer.render(state)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        this.animateStatusBarColor(Color.BLACK)
    }

    /**
     * Falls back to the default back handling only when picture-in-picture was not entered, for
     * example below API 26.
     */
    override fun onBackPressed() {
        val success = enterPictureInPicture()
        if (!success) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupToolbar()
        if (callConfig.vscType != VscType.ROUNDTABLE_AUDIO) {
            applyToolbarTheme()
        }

        binding.endButton.setOnClickListener { onEndButtonClick(it) }
        binding.cameraButton.setOnClickListener { onCameraButtonClick(it) }
        binding.muteButton.setOnClickListener { onMuteButtonClick(it) }
        binding.moreButton.setOnClickListener { onMoreButtonClick(it) }
        binding.videoButton.setOnClickListener { onVideoButtonClick(it) }

        binding.backgroundImage.loadOptimizedImage(callConfig.roundtableBackgroundUrl)

        showRenderer()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ChatResourceValues.videoCallMenu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This method does not call setIntent, so callConfig still reads the starting intent, and
        // the check below compares the new extra with the starting one by equals.
        val newConfig = intent.getSerializableExtra(EXTRA_CALL_ROOM)

        // Same call: keep this instance; otherwise restart with the new intent
        if (newConfig == callConfig) return
        finish()
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ChatResourceIds.openChatItem -> {
                openChatRoom()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // renderState reads isInPictureInPictureMode directly, so the toolbar and controls change
        // on the next rendered state.
        viewModel.setCompactMode(isInPictureInPictureMode)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(ChatResourceIds.openChatItem).isVisible = discussion != null
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts as granted only when the code matches and every result is granted. An empty
        // grantResults passes all() and also counts as granted. Any other request code ends in
        // onPermissionsDenied.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.map { it == PackageManager.PERMISSION_GRANTED }.all { it }) {
                onPermissionsGranted()
                return
            }
        }
        onPermissionsDenied()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so connect and the permission request repeat after each stop and
        // restart.
        startSession()
    }

    override fun onStop() {
        viewModel.onStart()
        super.onStop()
    }

    override fun onUserLeaveHint() {
        // Tries picture-in-picture only while connected; the default handling runs when not
        // connected or when entering fails.
        if (viewModel.isConnected() && !enterPictureInPicture()) {
            super.onUserLeaveHint()
        }
    }

    private fun showNotSupportedMessage() {
        val notSupportedViews = binding.notSupportedMessage.root
        notSupportedViews.isVisible = true

        // Hide the message again after ten seconds
        trackDisposable(
            Completable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    { Logger.d(it, "Error dismissing the message") },
                    { binding.notSupportedMessage.root.fadeOut() }
                )
        )
    }

    private fun enterPictureInPicture(): Boolean {
        // Picture-in-picture parameters need API 26, so earlier versions report failure and
        // callers fall back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        // Requests a square 1:1 window; the result tells whether the system entered the mode.
        val params = PictureInPictureParams.Builder().setAspectRatio(Rational(1, 1)).build()
        return enterPictureInPictureMode(params)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.appBarLayoutIncluded.toolbarIncluded.toolbarView)

        val actionBar = requireNotNull(supportActionBar)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = callConfig.roomName
    }

    private fun startSession() {
        // Connect is called before permissions are requested, so it happens whether or not they
        // are later granted.
        viewModel.connect(communicator, callConfig)

        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE)
        // Moderated stages still connect but also show a notice that fades after ten seconds.
        if (callConfig.isModeratedStage) {
            showNotSupportedMessage()
        }
    }

    private fun showRenderer() {
        var fragment: SimpleBaseFragment
        var renderer: ChatVideoView
        // The three listed types cover every VscType value, so fragment and renderer are always
        // assigned. ROUNDTABLE_AUDIO gets ChatVideoFragment and the others get
        // RoundtableRendererFragment.
        when (callConfig.vscType) {
            VscType.ROUNDTABLE_AUDIO -> {
                renderer = ChatVideoFragment.newInstance().also { fragment = it }
            }
            VscType.ROUNDTABLE, VscType.VIDEO_CALL -> {
                renderer = RoundtableRendererFragment.newInstance().also { fragment = it }
            }
        }

        supportFragmentManager.beginTransaction().apply {
            replace(ChatResourceIds.videoContainer, fragment, null)
            commit()
        }

        // The local renderer shadows the field, and this assignment is what renderState later
        // uses.
        this.renderer = renderer
    }

    private fun onEndButtonClick(view: View) {
        viewModel.refreshConfig()
    }

    private fun onCameraButtonClick(view: View) {
        viewModel.onResume()
    }

    private fun onMuteButtonClick(view: View) {
        viewModel.onPause()
    }

    private fun onMoreButtonClick(view: View) {
        ParticipantsDialogFragment.newInstance().show(supportFragmentManager, null)
    }

    private fun onVideoButtonClick(view: View) {
        viewModel.onStop()
    }

    private fun onPermissionsDenied() {
        // Any denial, or a result for another request code, closes the call screen.
        finish()
    }

    private fun onPermissionsGranted() {
        viewModel.refreshParticipants()
    }

    private fun openChatRoom() {
        discussion?.let { discussion ->
            val context = this
            val intent = ChatRoomActivity.createIntent(
                context,
                discussion.id,
                discussion.name,
                true
            )
            startActivity(intent)
        }
    }

    private fun applyToolbarTheme() {
        val backgroundColor = resolveColor(
            ChatRoomColors.CHAT_ROOM_BACKGROUND_COLOR
        )
        binding.container.setBackgroundColor(backgroundColor)

        val toolbar = binding.appBarLayoutIncluded.toolbarIncluded.toolbarView
        toolbar.setBackgroundColor(backgroundColor)
        toolbar.setTitleTextColor(Color.WHITE)
        // mutate gives the icon its own state, so the white tint does not reach other users of the
        // same drawable.
        toolbar.navigationIcon = toolbar.navigationIcon
            ?.mutate()
            ?.apply { setTint(Color.WHITE) }

        setMenuIconColor(Color.WHITE)
        // The status bar matches the toolbar here, but onColoringChanged animates it to black
        // whenever coloring changes.
        window.statusBarColor = backgroundColor

        clearLightStatusBar()
    }

    companion object {
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        /**
         * Matched in onRequestPermissionsResult to recognize this activity's request.
         */
        private const val REQUEST_CODE = 250

        private const val EXTRA_CALL_ROOM = "key_config"

        /**
         * Builds a VIDEO_CALL config from the room's api key, session id, id and token, passing
         * null, null and false for the remaining arguments.
         */
        fun createIntent(context: Context, callRoom: VonageCallRoom): Intent =
            createConfigIntent(
                context,
                VonageVideoConfig(
                    callRoom.apiKey,
                    callRoom.sessionId,
                    callRoom.id,
                    callRoom.token,
                    VscType.VIDEO_CALL,
                    null,
                    null,
                    false
                )
            )

        /**
         * Stores the config under EXTRA_CALL_ROOM, where callConfig reads it back with
         * getSerializableExtra.
         */
        fun createConfigIntent(context: Context, config: VonageVideoConfig): Intent =
            Intent(context, VonageVideoActivity::class.java).apply {
                putExtra(
                    EXTRA_CALL_ROOM, config
                )
            }
    }
}
