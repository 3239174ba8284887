/*
 * Hosts the chat details screen: it reads the chat id from its arguments, hands the id to
 * ChatDetailViewModel on attach and then calls the view model. Each ChatDetailsViewState is
 * rendered by pushing its sections into ChatDetailsAdapter and copying its refreshing flag to the
 * swipe layout. As the adapter's listener, it opens the group screen for a selected program and
 * sends attend taps to the view model as bookmarks.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.feature.chat.ChatIntentFactory
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import bravano.Exhibitor
import javax.inject.Inject
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailViewModel as ChatDetailsViewModel

class ChatDetailsFragment : BaseStateFragment<ChatDetailsViewState, ChatDetailsViewModel>(),
  HasToolbar, ChatDetailsAdapter.Listener {
  @Inject
  lateinit var navigator: ChatIntentFactory

  /**
   * Lazy so requireArguments runs on first use, in onAttach, and not at construction, when no
   * arguments are set yet.
   */
  private val argsLazy: Lazy<ChatDetailsArgs> = lazy {
    ChatDetailsArgs.fromBundle(requireArguments())
  }
  private val args by argsLazy

  /**
   * Built at construction with this fragment as listener, so the same adapter lasts as long as the
   * fragment and is attached again in each onViewCreated.
   */
  private val adapter = ChatDetailsAdapter(this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    toolbar?.title = getString(ChatStrings.titleGroup)

    val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(ChatResourceIds.swipeRefreshLayout)
    // A swipe repeats the same view model call made in onAttach.
    refreshLayout.setOnRefreshListener {
      viewModel()
    }

    requireView().findViewById<RecyclerView>(ChatResourceIds.recyclerView).adapter = adapter
    requireView().findViewById<RecyclerView>(ChatResourceIds.recyclerView).layoutManager =
      LinearLayoutManager(view.context)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The channel id is set before the call below, so that call sees it.
    viewModel.setChannelId(args.chatId)
    viewModel()
  }

  override fun createViewModel(): ChatDetailsViewModel {
    return ViewModelProvider(this, viewModelFactory).get(ChatDetailsViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(ChatLayouts.chatDetails, container, false)
  }

  override fun render(state: ChatDetailsViewState) {
    // Each state replaces the whole list and sets the spinner, so the view model decides when
    // refreshing stops.
    adapter.setItems(state.sections)
    val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(ChatResourceIds.swipeRefreshLayout)
    refreshLayout.isRefreshing = state.isRefreshing
  }

  /**
   * Null before the view exists or after it is destroyed.
   */
  override val toolbar: Toolbar? get() = view?.findViewById(ChatResourceIds.toolbar)

  override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
    // No implement
  }

  override fun onSeeMoreClicked(item: ProgramCard) {
    // No implement
  }

  override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
    // No implement
  }

  override fun onAttendClick(program: Program) {
    viewModel.bookmarkProgram(program)
  }

  override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
    // Returns without navigating if the fragment is no longer attached.
    val context = this.context ?: return
    startActivity(navigator.createGroupIntent(context,allProgram,index))
  }

}
