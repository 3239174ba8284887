/*
 * Shows a channel's questions above an input field with a send button and a participant mention
 * picker. BaseListFragment drives it: createViews supplies the layout, createViewModel the
 * presenter, onAttach starts loading for the channel, and render reflects the send status. Views
 * are looked up through a cache that lives only as long as the view hierarchy. Mention queries
 * from the input show a ParticipantsFragment in a child container, and picking a participant
 * inserts a mention.
 */
package com.dravono.apps.feature.chat.chatroom.question

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat2.Account
import app.chat2.AccountImpl
import app.chat2.BaseMessage as ChatMessage
import messaging.QuestionMessage
import app.chat2.Mention as MessageMention
import chatmodel.MessageStatus
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.PagingViews
import com.dravono.apps.core.ui.widget.DravonoLoader
import com.dravono.apps.feature.chat.ChatAnimations
import com.dravono.apps.feature.chat.ChatIntentFactory
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatRoomColors
import com.dravono.apps.feature.chat.chatroom.ChatCommunicator
import com.dravono.apps.feature.chat.chatroom.MessageInputEditText
import app.chat.binding.ChatRoomBinding
import extensions.applyColoring
import extensions.getColor
import extensions.onTextChangedDebounced
import javax.inject.Inject
import app.logging.Logger
import app.chat3.ParticipantViewHolder
import app.chat3.ParticipantsFragment
import com.dravono.apps.feature.chat.chatroom.question.QuestionPresenter as QuestionViewModel

class QuestionFragment :
    BaseListFragment<QuestionListItem, QuestionState, QuestionViewModel>(),
    QuestionViewHolder.QuestionCallbacks,
    MessageInputEditText.Callbacks,
    ParticipantViewHolder.ParticipantClickListener {

    @Inject lateinit var communicator: ChatCommunicator
    @Inject lateinit var navigator: ChatIntentFactory

    /**
     * Views keyed by id. Lookups fill it, and onDestroyView empties it, so views from a destroyed
     * hierarchy are not handed out after the view is recreated.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val adapter: QuestionAdapter = QuestionAdapter(this)

    /**
     * Checks the cache first, then searches the current root. Only non-null hits are stored, so a
     * missing id is searched again on every call. Returns null while the fragment has no view.
     */
    fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        val root = view
        return when {
            cached != null -> cached
            root != null -> {
                val v = root.findViewById<View>(id)
                if (v != null) viewCache[id] = v
                v
            }
            else -> null
        }
    }

    /**
     * These getters cast without a null check, so using them while the view is absent throws. Call
     * them only between view creation and destruction.
     */
    private val emptyGroup: Group
        get() = findCachedView(ChatResourceIds.emptyGroup) as Group

    private val textMessage: MessageInputEditText
        get() = findCachedView(ChatResourceIds.textMessage) as MessageInputEditText

    private val sendButton: ImageButton
        get() = findCachedView(ChatResourceIds.sendButton) as ImageButton

    private val loader: DravonoLoader
        get() = findCachedView(ChatResourceIds.loader) as DravonoLoader

    private val emptyStateText: TextView
        get() = findCachedView(ChatResourceIds.emptyStateText) as TextView

    /**
     * Opens the contact screen only for AccountImpl senders. Other account types, or a fragment
     * without a context, are silently ignored.
     */
    override fun onProfileClicked(message: ChatMessage) {
        val context = context ?: return

        val account = message.sender()
        if (account !is AccountImpl) return

        startActivity(navigator.createContactIntent(context, account.user))
    }

    override fun onParticipantClick(participant: Account) {
        textMessage.insertMention(participant)
    }

    /**
     * One picker instance is created on first use and reused for every query. Its isShowing flag
     * keeps it from being added twice.
     */
    private val presenter by lazy { ParticipantsFragment.newInstance() }

    /**
     * Pops the top child back-stack entry, which is the one onMentionQuery adds when it shows the
     * picker.
     */
    override fun onMentionQueryCleared() {
        if (presenter.isShowing) {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Shows the picker with a back-stack entry so onMentionQueryCleared can pop it. Every query is
     * then filtered, and a false result from filter closes the picker again.
     */
    override fun onMentionQuery(text: CharSequence, mentionSearch: CharSequence, cursorPos: Int) {
        if (!presenter.isShowing) {
            presenter.setParticipantClickListener(this)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    ChatAnimations.ENTER, ChatAnimations.EXIT, ChatAnimations.ENTER, ChatAnimations.EXIT
                )
                .replace(ChatResourceIds.fragmentMention, presenter)
                .addToBackStack(null)
                .commit()
        }

        presenter.filter(mentionSearch).let {
            if (!it) {
                onMentionQueryCleared()
            }
        }
    }

    override fun onMentionClicked(mention: MessageMention) {
        val context = context ?: return

        val account = mention.participant
        if (account !is AccountImpl) return

        startActivity(navigator.createContactIntent(context, account.user))
    }

    /**
     * In both ColorStateLists the disabled spec comes first and the empty spec, which matches any
     * state, comes last. The first match wins, so swapping them would hide the disabled color. A
     * disabled send button takes actionComponent, and an enabled one takes the primary color.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        textMessage.applyColoring(coloring)

        emptyStateText.setTextColor(coloring.textColor)
        loader.setColoring(coloring)

        // Without a context, the tints set below are skipped, but the colors above are still
        // applied.
        val context = context ?: return

        // Setup button colors
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        val colors = intArrayOf(
            getColor(context, ChatRoomColors.actionComponent),
            coloring.primaryColor
        )
        sendButton.imageTintList = ColorStateList(states, colors)

        // Setup message template input color
        val colors2 = intArrayOf(
            getColor(context, ChatRoomColors.secondary),
            coloring.textColor
        )
        textMessage.setTextColor(ColorStateList(states, colors2))
    }

    override fun hideEmptyView() {
        emptyGroup.isVisible = false
    }

    /**
     * The error state and the no-results state below show the same empty group.
     */
    override fun showErrorState() {
        emptyGroup.isVisible = true
    }

    override fun showNoResultsState() {
        emptyGroup.isVisible = true
    }

    override fun createAdapter() = adapter

    /**
     * The view model is scoped to this fragment and built through the base class's
     * viewModelFactory.
     */
    override fun createViewModel(): QuestionViewModel {
        return ViewModelProvider(this, viewModelFactory).get(QuestionViewModel::class.java)
    }

    override fun createViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PagingViews {
        val binding = ChatRoomBinding.inflate(inflater, container, false)
        val root = binding.root

        val recyclerView = binding.recyclerView

        val swipRefreshLayout = binding.swipeRefreshLayout

        return PagingViews(root, recyclerView, swipRefreshLayout, null)
    }

    /**
     * The channel id is required: newInstance stores it, and a missing argument throws here.
     * Initialization and loading run on every attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val channelId = requireArguments().getString(KEY_CHANNEL_ID)!!
        viewModel.initialize(channelId, communicator)
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(getColor(requireContext(), ChatRoomColors.colorBackground))

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Sets the starting state right away, because the debounced listener fires only after the
        // text changes.
        sendButton.isEnabled = !textMessage.text.isNullOrBlank()
        textMessage.onTextChangedDebounced { sendButton.isEnabled = !it.isBlank() }
        textMessage.callbacks = this

        presenter.setParticipantClickListener(this)
        // The input is cleared at once. A later render may put the text back from draftText if the
        // event status is not SENT.
        sendButton.setOnClickListener {
            val (text, mentions) = textMessage.getTextMessage()
            Logger.log("Sending message: $text with mentions: $mentions")
            viewModel.sendMessage(text, mentions)
            textMessage.setText(null)
        }
    }

    override fun onItemAction(message: QuestionMessage) {
        viewModel.resend(message)
    }

    /**
     * While the status is SENDING, the loader shows, the send button is hidden but keeps its
     * space, and the input is disabled. A null event shows the button, enables input and leaves
     * the text alone. Any non-null status other than SENT, SENDING included, replaces the text
     * with draftText.
     */
    override fun render(state: QuestionState) {
        super.render(state)

        val event = state.event
        loader.isInvisible = event?.status != MessageStatus.SENDING
        sendButton.isInvisible = event?.status == MessageStatus.SENDING
        textMessage.isEnabled = event?.status != MessageStatus.SENDING
        if (event != null) {
            if (event.status == MessageStatus.SENT) {
                textMessage.setText(null)
            } else {
                textMessage.setText(event.draftText)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views along with the destroyed hierarchy, so findCachedView searches the
        // next one fresh.
        viewCache.clear()
    }

    companion object {
        private const val KEY_CHANNEL_ID = "channel_id"

        /**
         * Stores the channel id under the key that onAttach reads back.
         */
        fun newInstance(channelId: String): QuestionFragment = QuestionFragment().apply {
            arguments = bundleOf(KEY_CHANNEL_ID to channelId)
        }
    }
}
