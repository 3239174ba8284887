/*
 * Shows one chat channel as a message list with an optional text and image input, while
 * ChannelPresenter holds the state. onViewCreated wires the list, the buttons and the image
 * picker, then starts the presenter with the channel or user id from the arguments and the shared
 * ChatCommunicator. Every state comes back through render, which refreshes the list and status
 * views and reports sending and the room title to the listener. A tap downloads a message's
 * attachment, and a long press opens ReactionsDialogFragment and passes the toggled reaction to
 * the presenter.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.BaseMessage
import app.chat2.Message
import app.chat2.TextualMessage
import app.chat2.VideoCallMessage
import app.imagepicker.ImagePicker
import app.ui.diff.BaseListAdapter
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.feature.chat.ChatIntentFactory
import com.dravono.apps.feature.chat.R
import com.dravono.apps.feature.chat.chatroom.ChatCommunicator
import com.dravono.apps.feature.chat.chatroom.ReactionsDialogFragment
import messaging.ReactableMessage
import downloads.SettingsHolder
import javax.inject.Inject

/**
 * The room's message page: the messages (oldest first, more load on reaching the top) and, when
 * showInput is set, a text field with send and image buttons. A long press on a message offers the reactions.
 */
class ChannelFragment : BaseStateFragment<EventArgs, ChannelPresenter>(), ImagePicker.ResultListener {

    /**
     * These are callbacks to the hosting screen. render calls setGlassVisible and showRoomTitle,
     * and no callback runs until setListener supplies a listener.
     */
    interface Listener {
        fun onCloseRequested()
        fun onChannelEvent()
        fun setGlassVisible(visible: Boolean)
        fun onStateReset()
        fun showRoomTitle(title: String)
    }

    @Inject
    lateinit var communicator: ChatCommunicator

    @Inject
    lateinit var downloadManager: SettingsHolder

    @Inject
    lateinit var imageSelector: ImagePicker

    @Inject
    lateinit var navigator: ChatIntentFactory

    private var listener: Listener? = null
    /**
     * The adapter lives as long as the fragment, so each new view's list gets the same adapter and
     * its items back.
     */
    private val adapter = MessagesAdapter()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun createViewModel(): ChannelPresenter {
        return ViewModelProvider(this, viewModelFactory).get(ChannelPresenter::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.channelMessages)
        // stackFromEnd keeps a short list against the bottom, next to the input bar, where the
        // newest messages of the oldest-first order sit.
        list.layoutManager = LinearLayoutManager(view.context).apply { stackFromEnd = true }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Older messages load only on an upward drag that has reached the top, and only
                // when more exist and no load is running, so repeated scroll events at the top
                // trigger one request.
                if (dy < 0 && !recyclerView.canScrollVertically(-1) && state.hasMore && !state.isLoading) {
                    viewModel.loadMore()
                }
            }
        })
        val args = requireArguments()
        // A missing showInput key reads as false, which hides the input bar.
        view.findViewById<View>(R.id.channelInputBar).visibility =
            if (args.getBoolean(KEY_SHOW_INPUT)) View.VISIBLE else View.GONE
        val input = view.findViewById<EditText>(R.id.channelInput)
        view.findViewById<View>(R.id.channelSend).setOnClickListener {
            viewModel.sendText(input.text.toString())
            input.text = null
        }
        // Picks come back through onImageSelected or onError once onActivityResult has forwarded
        // the activity result to the picker.
        imageSelector.setListener(this)
        view.findViewById<View>(R.id.channelAttach).setOnClickListener {
            imageSelector.pickFromGallery(this)
        }
        // newInstance stores only a channel id and newUserInstance only a user id, so for pages
        // they build exactly one of these two reads is non-null.
        viewModel.start(
            args.getString(KEY_CHANNEL_ID),
            args.getString(KEY_USER_ID),
            null,
            communicator
        )
    }

    override fun render(state: EventArgs) {
        // A state that arrives while no view exists is skipped.
        val view = view ?: return
        val list = view.findViewById<RecyclerView>(R.id.channelMessages)
        // This is checked before the items change. Only a list already at the bottom follows new
        // messages down, so a user reading older messages stays in place.
        val atBottom = !list.canScrollVertically(1)
        adapter.setItems(state.messages)
        if (atBottom && state.messages.isNotEmpty()) {
            list.scrollToPosition(state.messages.size - 1)
        }
        // The full-page loader shows only for a load with no messages yet. Loading more keeps the
        // list visible without it.
        view.findViewById<View>(R.id.channelLoader).visibility =
            if (state.isLoading && state.messages.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.channelError).apply {
            text = state.error
            visibility = if (state.error != null) View.VISIBLE else View.GONE
        }
        // While a send runs, the button is disabled and the host gets setGlassVisible(true).
        view.findViewById<View>(R.id.channelSend).isEnabled = !state.isSending
        listener?.setGlassVisible(state.isSending)
        viewModel.channelName?.let { listener?.showRoomTitle(it) }
    }

    override fun onImageSelected(image: Uri) {
        viewModel.sendImage(image)
    }

    override fun onError(e: Exception) {
        // An exception without a message shows the generic chat error instead.
        showErrorMessage(e.message ?: getString(R.string.chat_error_message))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets the image picker finish a gallery pick started from the attach button.
        imageSelector.onActivityResult(this, requestCode, resultCode, data)
    }

    private fun onMessageClicked(message: Message) {
        // Only a BaseMessage with an attachment reacts to a tap. Other messages do nothing.
        val file = (message as? BaseMessage)?.attachment() ?: return
        downloadManager.download(file.downloadUrl, file.name)
    }

    private fun showReactions(message: ReactableMessage) {
        // The reactions come from the chat_message menu, with the user's current reaction, if any,
        // pre-checked. Checking passes the reaction's name to react, and unchecking passes null.
        ReactionsDialogFragment.newInstance(R.menu.chat_message, checkedReactions = listOfNotNull(message.myReaction?.name)).apply {
            reactionListener = object : ReactionsDialogFragment.ReactionListener {
                override fun onReactionToggled(reaction: String, checked: Boolean) = viewModel.react(message, reaction.takeIf { checked })
            }
        }.show(childFragmentManager, null)
    }

    // A message with a file and no text (a sent image) shows the file's name.
    private fun textOf(message: Message): String = when (message) {
        is TextualMessage -> message.text.ifEmpty { attachmentName(message) }
        is VideoCallMessage -> getString(if (message.isEnded()) R.string.video_call_ended else R.string.chat_video_call_message)
        else -> attachmentName(message)
    }

    private fun attachmentName(message: Message): String =
        (message as? BaseMessage)?.attachment()?.name ?: getString(R.string.chat_image_message)

    private inner class MessagesAdapter : BaseListAdapter<Message, MessageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder =
            MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_channel_message, parent, false))

        override fun onBindViewHolder(holder: MessageHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    private inner class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val sender: TextView = view.findViewById(R.id.channelMessageSender)
        private val text: TextView = view.findViewById(R.id.channelMessageText)
        private val date: TextView = view.findViewById(R.id.channelMessageDate)
        private val reactions: TextView = view.findViewById(R.id.channelMessageReactions)

        fun bind(message: Message) {
            val isMine = viewModel.isSentByMe(message)
            (itemView as LinearLayout).gravity = if (isMine) Gravity.END else Gravity.START
            sender.text = if (isMine) getString(R.string.chat_you) else (message as? BaseMessage)?.sender()?.name
            text.text = textOf(message)
            date.text = viewModel.formatDate(message)
            itemView.setOnClickListener { onMessageClicked(message) }
            val reactable = message as? ReactableMessage
            // Each reaction reads as its character and count, with two spaces between reactions.
            // For example, c with count 3 and d with count 1 give "c 3  d 1". Messages that cannot
            // take reactions get null text.
            reactions.text = reactable?.reactions?.joinToString("  ") { "${it.char} ${it.count}" }
            reactions.visibility = if (reactions.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Returns true, consuming the long press, only for messages that can take reactions.
            itemView.setOnLongClickListener { reactable?.let(::showReactions); reactable != null }
        }
    }

    companion object {
        private const val KEY_CHANNEL_ID = "channelId"
        private const val KEY_USER_ID = "userId"
        private const val KEY_SHOW_INPUT = "showInput"

        fun newInstance(chatRoomId: String, isDirectChat: Boolean, showInput: Boolean): ChannelFragment {
            return ChannelFragment().apply {
                arguments = bundleOf(KEY_CHANNEL_ID to chatRoomId, KEY_SHOW_INPUT to showInput)
            }
        }

        /**
         * The channel with that user is created when the page first loads. channelId only scopes it:
         * its callers pass the event's id (or a name) there, never a channel's, so it is not read as one.
         */
        fun newUserInstance(userId: String, channelId: String?, showInput: Boolean): ChannelFragment {
            // Only the user id and showInput go into the arguments, so the channel id key stays
            // absent.
            return ChannelFragment().apply {
                arguments = bundleOf(KEY_USER_ID to userId, KEY_SHOW_INPUT to showInput)
            }
        }
    }
}
