/*
 * Shows an audio roundtable call as a grid of participant tiles. onCreateView inflates the layout
 * and stores the binding. onViewCreated then attaches the grid to the flexbox. Each render shows
 * the calling group while the main participant list is empty and hands that list to the grid.
 * Colour changes are passed on to the grid.
 */
package app.chat.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.chat.databinding.FragmentVideoRoundtableRendererBinding
import com.dravono.apps.feature.chat.video.VideoCallState

/**
 * Renders an audio-only roundtable: every participant as a tile, without video.
 */
class ChatVideoFragment : SimpleBaseFragment(), ChatVideoView {
    private val grid = ParticipantGrid()

    /**
     * Set in onCreateView; onViewCreated and render read it afterwards.
     */
    private var binding: FragmentVideoRoundtableRendererBinding by fragmentViewBinding()

    override fun render(state: VideoCallState) {
        binding.callingGroup.isVisible = state.mainParticipants.isEmpty()
        grid.items = state.mainParticipants
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        grid.attachContainer(binding.flexbox)
        // The participants list stays hidden, so the flexbox grid is the only view of the
        // participants.
        binding.participantsRecyclerView.isVisible = false
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        grid.coloring = coloring
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentVideoRoundtableRendererBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    companion object {
        fun newInstance() = ChatVideoFragment()
    }
}
