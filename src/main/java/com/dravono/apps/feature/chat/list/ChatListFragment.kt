package com.dravono.apps.feature.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.widget.EmptyView
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.list.account.AccountChatListFragment
import com.dravono.apps.feature.chat.list.account.ChatAccount
import app.chat.ui.ChatListAdapter
import app.chat.ui.ConversationViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import androidx.navigation.fragment.findNavController
import app.imagepicker.colorSwipeRefresh
import io.reactivex.rxjava3.functions.Supplier
import app.imagepicker.loadOptimizedImage
import extensions.toColorStateList
import app.coloring.AppColoring

/**
 * Renders the chat list, the account selector when there are several accounts, and an empty or
 * error view.
 */
class ChatListFragment : BaseStateFragment<ChatListState, ChatListPresenter>(), HasToolbar, AccountChatListFragment.Listener, ConversationViewHolder.Callbacks {

    private val adapter = ChatListAdapter(this)

    override fun getScreenName() = "ChatList"

    class ChatListScrollListener(
        private val fetchNextPageThresholdItemCount: Int,
        private val fragment: ChatListFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only forward scrolling can trigger loading of the next page.
            if (dy > 0 || dx > 0) {
                if (recyclerView.layoutManager?.itemCount == 0) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
                // Loads once the last visible item is within the threshold of the end. With a
                // threshold of 3, the first visible at 10 and 7 visible out of 20: 10 + 7 = 17 >=
                // 20 - 3, so the next page is fetched. This can fire on every scroll event in that
                // range.
                if (firstVisibleItemIndex + visibleItemCount >= totalItemCount - fetchNextPageThresholdItemCount) {
                    fragment.viewModel.fetchNextPage()
                }
            }
        }
    }

    private fun openChat(item: ChatListItem, isJoin: Boolean) {
        val context = context
        // Only conversations can be opened; other list items are ignored.
        if (item !is ConversationItem) return
        if (context != null) {
            startActivity(ChatRoomActivity.createIntent(context, item.id, item.name, item.isDirect, isJoin,false))
        }
    }

    private val args: NavigationEvent by lazy { NavigationEvent.fromBundle(requireArguments()) }

    override fun render(state: ChatListState) {

        // Taken before submitItems so the old and new first items can be compared.
        val oldItems = adapter.items
        adapter.setItems(state.chats)

        requireView().findViewById<SwipeRefreshLayout>(ChatResourceIds.swipeRefresh).apply {
            isRefreshing = state.isRefreshing
        }

        // scroll to top only when a new chat shows up
        if (oldItems.firstOrNull() != state.chats.firstOrNull()) {
            val layoutManager = requireView().findViewById<RecyclerView>(ChatResourceIds.recyclerView).layoutManager as? LinearLayoutManager
            // Near the top (first visible position 8 or less) it animates back; farther down, or
            // with no LinearLayoutManager (treated as 100), it jumps to the top at once.
            if ((layoutManager?.findFirstVisibleItemPosition() ?: 100) <= 8) {
                requireView().findViewById<RecyclerView>(ChatResourceIds.recyclerView).smoothScrollToPosition(0)
            } else {
                requireView().findViewById<RecyclerView>(ChatResourceIds.recyclerView).scrollToPosition(0)
            }
        }


        val selectedAccount = viewModel.getSelectedAccount()
        // The selector is shown only with at least two accounts and a selected one; otherwise the
        // plain title is shown and the selector cannot be clicked.
        if (state.accounts.size >= 2 && selectedAccount != null) {
            requireView().findViewById<TextView>(ChatResourceIds.titleText).text = selectedAccount.name
            arrayOf<View>(
                requireView().findViewById(ChatResourceIds.avatar), requireView().findViewById(ChatResourceIds.badge), requireView().findViewById(ChatResourceIds.accountArrow)
            ).forEach { it.visibility = View.VISIBLE }
            requireView().findViewById<ConstraintLayout>(ChatResourceIds.accountSelector).isClickable = true

            // The badge counts unread messages in the other accounts only. With accounts at 2, 5
            // and 0 unread and the 5 selected, it shows 2.
            val unreadCount = state.accounts
                .filter { it != selectedAccount }
                .sumOf { it.unreadCount }

            requireView().findViewById<CircleImageView>(ChatResourceIds.avatar)
                .loadOptimizedImage(selectedAccount.avatarUrl, ChatDrawables.defaultAvatar)

            requireView().findViewById<TextView>(ChatResourceIds.badge).apply {
                visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
                text = unreadCount.toString()
            }

        } else {
            requireView().findViewById<TextView>(ChatResourceIds.titleText).text = getString(ChatStrings.chatsTitle)
            arrayOf<View>(
                requireView().findViewById(ChatResourceIds.avatar),
                requireView().findViewById(ChatResourceIds.badge),
                requireView().findViewById(ChatResourceIds.accountArrow)
            ).forEach { it.visibility = View.GONE }
            requireView().findViewById<ConstraintLayout>(ChatResourceIds.accountSelector).isClickable = false
        }

        requireView().findViewById<EmptyView>(ChatResourceIds.emptyView).apply {
            // The error text takes priority and has no action; the empty text offers an action
            // that navigates up.
            visibility = if (state.chats.isNotEmpty()) View.GONE else View.VISIBLE
            if (state.isError) {
                message = getString(ChatStrings.errorMessage)
                actionText = null
            } else {
                message = getString(ChatStrings.emptyMessage)
                actionText = getString(ChatStrings.emptyActionText)
                onActionClickedListener = Supplier { findNavController().navigateUp() }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ChatResourceIds.recyclerView).apply {
            adapter = this@ChatListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(ChatListScrollListener(3, fragment = this@ChatListFragment))
        }

        requireView().findViewById<SwipeRefreshLayout>(ChatResourceIds.swipeRefresh)
            .setOnRefreshListener {
                viewModel()
            }

        // This runs every time the view is created, so a recreated view opens the chat again.
        val chatId = args.chatId
        if (chatId != null) {
            // open the chat passed in the arguments
            startActivity(ChatRoomActivity.createIntent(view.context, chatId, null))
        }

        view.findViewById<ConstraintLayout>(ChatResourceIds.accountSelector).apply {
            setOnClickListener {
                // Setting the listener routes the chosen account back to onAccountSelected.
                AccountChatListFragment.newInstance(viewModel.getVisibleAccounts()).apply {
                    listener = this@ChatListFragment
                }.show(parentFragmentManager, null)
            }
        }

        // The selector stays hidden and cannot be clicked until render gets at least two accounts.
        view.findViewById<TextView>(ChatResourceIds.titleText).apply {
            text = getString(ChatStrings.chatsTitle)
        }

        arrayOf<View>(
            view.findViewById(ChatResourceIds.avatar),
            view.findViewById(ChatResourceIds.badge),
            view.findViewById(ChatResourceIds.accountArrow)
        ).forEach { it.visibility = View.GONE }
        view.findViewById<ConstraintLayout>(ChatResourceIds.accountSelector).apply {
            isClickable = false
        }
    }

    override fun createViewModel(): ChatListPresenter {
        return ViewModelProvider(this, viewModelFactory).get(ChatListPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ChatLayouts.chatList, container, false)
    }

    override fun onItemClicked(chat: ConversationItem) {
        openChat(chat, false)
    }

    override fun onAccountSelected(account: ChatAccount) {
        viewModel.selectAccount(account)
    }

    override fun onJoinCalled(chat: ConversationItem) {
        openChat(chat, true)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        adapter.coloring = coloring
        requireView().findViewById<EmptyView>(ChatResourceIds.emptyView).applyColoring(coloring)
        requireView().findViewById<TextView>(ChatResourceIds.titleText).setTextColor(coloring.textColor)
        requireView().findViewById<CircleImageView>(ChatResourceIds.avatar).imageTintList = coloring.primaryColor.toColorStateList()

        requireView().findViewById<SwipeRefreshLayout>(ChatResourceIds.swipeRefresh).colorSwipeRefresh(coloring)
    }

    override val toolbar: Toolbar?
        // Nullable because there is no view before onCreateView or after the view is destroyed.
        get() = view?.findViewById(ChatResourceIds.toolbar)
}
