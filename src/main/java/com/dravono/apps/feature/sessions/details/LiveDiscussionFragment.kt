/*
 * Shows a session's live discussion: an optional video player above a chat room embedded as a
 * child fragment, opened muted and without admin rights. Arguments are parsed from the fragment's
 * bundle on first use, and the binding is set in onCreateView before onViewCreated reads it.
 * Coloring changes from the base class are passed on to the player.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.chat.chatroom.ChatRoomArgs
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragment
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentLiveDiscussionBinding

class LiveDiscussionFragment : SimpleBaseFragment() {

    /**
     * requireArguments throws if no bundle was set; the lazy wrapper parses it once, on first
     * access.
     */
    private val argsLazy = lazy { LiveDiscussionArgs.fromBundle(requireArguments()) }
    private val args get() = argsLazy.value

    private val bindingDelegate = fragmentViewBinding<FragmentLiveDiscussionBinding>()
    private var binding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Video player (shown only if stream is provided in args)
        val videoVisible = args.videoStream?.let {
            // The let block yields true only after loadStream has run, so a null stream both skips
            // loading and hides the player.
            binding.playerView.loadStream(it, args.programId)
            true
        } ?: false
        binding.playerView.isVisible = videoVisible

        val chatArgs = ChatRoomArgs(
            roomId = args.session.id,
            eventId = null,
            roomName = args.session.name,
            isMuted = true,
            isAdmin = false
        )
        val chatFragment: ChatRoomFragment = ChatRoomFragment.newInstance(chatArgs)
        // replace swaps out any fragment already in chatContainer, so each onViewCreated installs
        // a fresh chat room built from the session's id and name.
        childFragmentManager.beginTransaction()
            .replace(R.id.chatContainer, chatFragment)
            .commit()
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        binding.playerView.applyColoring(coloring)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveDiscussionBinding.inflate(inflater, container, false)
        return binding.root
    }
}
