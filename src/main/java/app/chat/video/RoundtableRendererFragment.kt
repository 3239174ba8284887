/*
 * Shows a video call: main participants go into a grid drawn in a flexbox container, side
 * participants into a recycler view, and a calling group appears while there are no main
 * participants. onCreateView stores the binding, and onViewCreated attaches the grid and wires the
 * recycler, so render needs the view to exist. Coloring changes reach both adapters, chip taps
 * open the participants dialog, and picture-in-picture hides the calling group and side list.
 */
package app.chat.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.coloring.AppColoring
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.chat.databinding.FragmentVideoRoundtableRendererBinding
import com.dravono.apps.feature.chat.video.Participant
import com.dravono.apps.feature.chat.video.ParticipantsDialogFragment
import com.dravono.apps.feature.chat.video.VideoCallState

class RoundtableRendererFragment : SimpleBaseFragment(), ChatVideoView, ChipViewHolder.ChipCallbacks {
    /**
     * Holds the main participants and has no container until onViewCreated attaches the flexbox.
     */
    private val chipAdapter = ParticipantGrid()
    /**
     * Gets this fragment as its chip callbacks, so taps arrive in onChipClick.
     */
    private val participantAdapter = ChipAdapter(this)

    private var binding: FragmentVideoRoundtableRendererBinding by fragmentViewBinding()

    /**
     * False when there is no host activity or it is not a BaseMvvmActivity.
     */
    private val isInPictureInPictureMode: Boolean
        get() {
            val baseRoundtableActivity = activity as? BaseMvvmActivity<*, *>
            return baseRoundtableActivity?.isInPictureInPictureMode ?: false
        }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The clear is queued on the flexbox, so it runs on the main thread after this call
        // returns, on every visibility change while the view exists.
        if (view != null) binding.flexbox.post { chipAdapter.clear() }
    }

    override fun render(state: VideoCallState) {
        // With no main participants outside picture-in-picture the calling group shows; in
        // picture-in-picture it stays hidden, as does the side list, while the grid still gets its
        // items.
        binding.callingGroup.isVisible =
            state.mainParticipants.isEmpty() && !isInPictureInPictureMode
        chipAdapter.items = state.mainParticipants
        participantAdapter.setItems(state.sideParticipants)
        binding.participantsRecyclerView.isVisible = !isInPictureInPictureMode
        state.discussion
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chipAdapter.attachContainer(binding.flexbox)

        with(binding.participantsRecyclerView) {
            layoutManager = FlexboxLayoutManager(view.context).apply {
                setJustifyContent(2)
                setAlignItems(2)
            }
            adapter = participantAdapter
        }
    }

    override fun onChipClick(item: Participant) {
        // The tapped participant is not passed on; the dialog is shown with no tag.
        ParticipantsDialogFragment.newInstance().show(parentFragmentManager, null)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        chipAdapter.coloring = coloring
        participantAdapter.coloring = coloring
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, since the fragment manager adds the root itself; binding is set
        // before returning so onViewCreated can read it.
        return FragmentVideoRoundtableRendererBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    companion object {
        fun newInstance() = RoundtableRendererFragment()
    }
}
