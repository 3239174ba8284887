/*
 * Shows the participants in a full-screen dialog list that refreshes from a
 * ParticipantsCommunicator stream. The caller creates it with newInstance and must assign
 * communicator before the view is created. onCreateView inflates the layout. onViewCreated then
 * attaches a vertical LinearLayoutManager and the adapter, and subscribes so that each published
 * list replaces the adapter items on the main thread.
 */
package com.dravono.apps.feature.chat.video

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.base.SimpleBaseDialogFragment
import com.dravono.apps.feature.chat.R
import app.chat.binding.ChatMessagesBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.chat.video.ParticipantAdapter
import app.chat.video.UserViewHolder.UserCallbacks

/**
 * Dialog fragment that will display a list of all participants.
 */
class ParticipantsDialogFragment : SimpleBaseDialogFragment(), UserCallbacks {
    private val adapter = ParticipantAdapter(this)
    /**
     * Must be set before onViewCreated runs, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var communicator: ParticipantsCommunicator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ChatMessagesBinding.bind(view).recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ParticipantsDialogFragment.adapter
        }
        // The relay replays its latest value, so the list shows the current participants as soon
        // as it subscribes. The subscription is handed to addDisposable.
        addDisposable(
            communicator.getParticipantsStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { adapter.setItems(it) })
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // These flags hide the status bar, lay content out behind it and use immersive sticky
            // mode. The safe calls skip this when there is no window or decor view.
            window?.decorView?.apply {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_participants, container, false)

    override fun onUserClick(participant: Participant) {

    }

    companion object {

        fun newInstance(): ParticipantsDialogFragment {
            return ParticipantsDialogFragment()
        }
    }
}
