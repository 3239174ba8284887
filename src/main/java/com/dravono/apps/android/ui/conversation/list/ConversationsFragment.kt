/*
 * Shows the conversations of one view as a list with headers, backed by ConversationsViewModel.
 * onAttach hands the view id from the arguments to the view model and starts a load, and onResume
 * and pull-to-refresh load again. Each new state is drawn by render into the adapter, the refresh
 * spinner and the empty view. Tapping a conversation row opens its chat room.
 */
package com.dravono.apps.android.ui.conversation.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import conversations.Conversation
import conversations.ConversationsAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.imagepicker.colorSwipeRefresh
import com.dravono.apps.core.ui.widget.EmptyView

class ConversationsFragment : BaseStateFragment<ConversationsViewState, ConversationsViewModel>() {

    companion object {
        private const val ARG_EVENT_NAME = "event_name"
        private const val ARG_TITLE = "title"
        private const val ARG_COLOR = "color"
        private const val KEY_VIEW_ID = "view_id"

        fun newInstance(eventName: String, title: String, color: Int, viewId: String) =
            ConversationsFragment().apply {
                arguments = bundleOf(
                    ARG_EVENT_NAME to eventName,
                    ARG_TITLE to title,
                    ARG_COLOR to color,
                    KEY_VIEW_ID to viewId
                )
            }
    }

    private val adapter = ConversationsAdapter()

    /**
     * These views are looked up through requireView on every access, so they can only be used
     * while the fragment has a view, from onViewCreated until that view is destroyed.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val swipeRefresh get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    private val errorView get() = requireView().findViewById<EmptyView>(R.id.errorView)

    /**
     * Reloads each time the screen comes back to the foreground; execute drops its earlier
     * subscription first, so this call may supersede the load started in onAttach.
     */
    override fun onResume() {
        super.onResume()
        viewModel.execute()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        swipeRefresh.setOnRefreshListener { viewModel.execute() }

        // Only Conversation rows react to taps; header rows in the same adapter are ignored.
        adapter.setItemClickListener { item, _ ->
            if (item is Conversation) {
                val intent =
                    ChatRoomActivity.createIntent(view.context, item.id, item.name, true)
                startActivity(intent)
            }
        }
    }

    override fun createViewModel(): ConversationsViewModel =
        ViewModelProvider(this, viewModelFactory).get(ConversationsViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_conversations, container, false)

    override fun render(state: ConversationsViewState) {
        adapter.setItems(state.items)
        swipeRefresh.isRefreshing = state.isLoading
        // The empty view shows whenever there are no items, including during the first load and
        // after any error, because the view model's error state carries an empty list.
        errorView.visibility = if (state.items.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        adapter.setColoring(coloring)
        swipeRefresh.colorSwipeRefresh(coloring)
        errorView.applyColoring(coloring)
    }

    /**
     * setup must run before the first execute, because the view model's view id stays
     * uninitialised until then; the id comes from the arguments written by newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setup(requireArguments().getString(KEY_VIEW_ID)!!)
        viewModel.execute()
    }
}
