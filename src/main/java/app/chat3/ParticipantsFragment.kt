/*
 * Lists the participants of the current chat channel and lets the caller narrow them by name. The
 * list is read from communicator each time it is needed, so communicator must be assigned before
 * the view is created. filter may be called earlier, and its text is kept and applied again in
 * onViewCreated. Row taps come back to this fragment and are passed on to the listener set through
 * setParticipantClickListener.
 */
package app.chat3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.Account
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.chatroom.ChatCommunicator

class ParticipantsFragment : SimpleBaseFragment(), ParticipantViewHolder.ParticipantClickListener {

    companion object Factory {

        fun newInstance(): ParticipantsFragment {
            // here you can create bundle with some arguments if needed
            return ParticipantsFragment()
        }
    }

    private val adapter = ParticipantsAdapter(this)

    private var participantClickListener: ParticipantViewHolder.ParticipantClickListener? = null

    val participants: List<Account>
        get() = communicator.channelInfo?.participants ?: emptyList()

    private var pendingFilter: CharSequence? = null

    lateinit var communicator: ChatCommunicator

    /**
     * Matches names without regard to case; e.g. with Anna and Ben, filter "AN" keeps only Anna
     * and returns true. Returns false only when nothing matches, and true before communicator is
     * set, when nothing can be checked.
     */
    fun filter(filter: CharSequence): Boolean {
        pendingFilter = filter
        if (!::communicator.isInitialized)
            return true
        val filtered = participants.filter { it.name.contains(filter, ignoreCase = true) }
        adapter.setItems(filtered)
        return !(filtered.isEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ChatLayouts.fragmentParticipants, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        view.findViewById<RecyclerView>(ChatResourceIds.participantsList).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(ChatResourceIds.participantsList).adapter = adapter

        // Shows the full list first, then narrows it with the last filter text, which is never
        // cleared.
        adapter.setItems(participants)
        pendingFilter?.let(::filter)
    }

    override fun onParticipantClick(participant: Account) {
        // With no outer listener set, the tap is dropped.
        participantClickListener?.onParticipantClick(participant)
    }

    fun setParticipantClickListener(listener: ParticipantViewHolder.ParticipantClickListener?) {
        participantClickListener = listener
    }
}
