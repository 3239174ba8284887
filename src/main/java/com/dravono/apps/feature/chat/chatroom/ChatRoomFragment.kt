/*
 * Shows a chat room as a toolbar above a tabbed ViewPager2 whose pages come from
 * ChatRoomPagerAdapter. Arguments are read from ChatRoomArgs and must carry a chatRoomId or a
 * userId, which onAttach checks. Once the view exists, channel info from ChatCommunicator arrives
 * on the main thread. Each update resets the adapter's channel ids, shows tabs only when there is
 * more than one page, and re-attaches the tab mediator. Tapping the toolbar or a close request
 * opens the room's details screen.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import app.coloring.AppColoring
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.feature.chat.AccountCommunicator
import com.dravono.apps.feature.chat.R
import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import extensions.attachViewPager as attachTabMediator
import extensions.fadeIn
import extensions.fadeOut
import app.imagepicker.getColorCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import utils.anyNotNull

class ChatRoomFragment : SimpleBaseFragment(), HasToolbar, ChatRoomPagerAdapter.ChatRoomPagerCallbacks {

    /**
     * requireArguments throws if the fragment was built without arguments; newInstance always sets
     * them.
     */
    private val args: ChatRoomArgs by lazy {
        ChatRoomArgs.fromBundle(requireArguments())
    }

    @Inject
    lateinit var communicator: ChatCommunicator

    @Inject
    lateinit var accountCommunicator: AccountCommunicator

    /**
     * Both lateinits are assigned in onViewCreated before the channel-info subscription starts,
     * which onChatRoomData relies on.
     */
    private lateinit var pagerAdapter: ChatRoomPagerAdapter
    private lateinit var tabMediator: TabMediator

    /**
     * Does nothing without a chatRoomId. isDirectChat takes precedence; otherwise group details
     * open only for more than one participant. A null channelInfo counts as zero members, so
     * nothing opens.
     */
    private fun openChat() {
        val chatRoomId = args.chatRoomId ?: return
        val channelInfo = communicator.channelInfo
        val members = channelInfo?.participants ?: emptyList()
        when {
            args.isDirectChat -> openRoom(ChatDetailsActions.actionChatDetails(chatRoomId))
            members.size > 1 -> openRoom(ChatDetailsActions.actionGroupChatDetails(chatRoomId))
        }
    }

    private fun openRoom(action: NavDirections) {
        findNavController().navigate(action)
    }

    /**
     * A non-null link means a second channel id is supplied to the adapter; a null link clears the
     * adapter's channels.
     */
    private fun onChatRoomData(info: ChannelInfo) {
        val planningId = info.link
        if (planningId != null) {
            pagerAdapter.setChannelIds(info.channelId, planningId)
        } else {
            pagerAdapter.clearChannels()
        }
        // Animates the tab layout's visibility change inside the app bar.
        TransitionManager.beginDelayedTransition(requireView().findViewById<AppBarLayout>(R.id.appBarLayout))
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        // For example, an item count of 1 hides the tabs and a count of 2 shows them.
        tabLayout.visibility = if (pagerAdapter.itemCount <= 1) View.GONE else View.VISIBLE
        // Detaching and re-attaching rebuilds the tabs from the adapter's current pages and
        // titles.
        tabMediator.detach()
        tabMediator.attach()
    }

    private fun onRootClick(view: View) {
        openChat()
    }

    private fun validateArguments() = with(args) {
        if (!anyNotNull(chatRoomId, userId)) {
            error("Both userId and channelId are null, fragment not initialized properly!")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.title = args.title
        toolbar?.visibility = if (args.isToolbarVisible) View.VISIBLE else View.GONE
        // Pages are child fragments tied to this fragment's lifecycle.
        pagerAdapter = ChatRoomPagerAdapter(childFragmentManager, lifecycle, this)
        // The offscreen limit of 3 keeps neighbouring pages alive when switching tabs.
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            // keep up to three offscreen pages alive
            offscreenPageLimit = 3
            // disable overscroll effect
            (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
            adapter = pagerAdapter
        }
        // Each tab gets its title from the adapter at the same position.
        tabMediator = requireView().findViewById<TabLayout>(R.id.tabLayout).attachTabMediator(
            requireView().findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            tab.setText(pagerAdapter.getPageTitle(position))
        }
        // Observed on the main thread because onChatRoomData touches views. The subscription is
        // handed to bindDestroyDisposable.
        communicator.observeChannelInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onChatRoomData)
            .bindDestroyDisposable()
        toolbar?.setOnClickListener(::onRootClick)
        toolbar?.popupTheme = R.style.ChatRoomPopupTheme
    }

    override fun onCloseRequested() {
        openChat()
    }

    override fun onChannelEvent() {
        // Switches to the page at index 2, the third page.
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // The context check skips recolouring when the fragment is detached. Unselected tabs use
        // the resource colour and the selected tab uses primaryColor.
        context?.let { ctx ->
            requireView().findViewById<TabLayout>(R.id.tabLayout).let { tabLayout ->
                tabLayout.setTabTextColors(
                    ctx.getColorCompat(R.color.chat_room_tab_color),
                    coloring.primaryColor
                )
                tabLayout.setSelectedTabIndicatorColor(coloring.secondaryColor)
            }
        }
    }

    override fun setGlassVisible(visible: Boolean) {
        // Fades the overlay in or out over 100 ms.
        requireView().findViewById<View>(R.id.overlay).let { view ->
            if (visible) {
                view.fadeIn(100)
            } else {
                view.fadeOut(100)
            }
        }
    }

    override fun onStateReset() {
        // Closes the hosting activity; this does nothing when the fragment is not attached.
        activity?.finish()
    }

    /**
     * Null before the view is created and after it is destroyed, hence the safe calls throughout.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Validation runs in onAttach, so bad arguments throw before any view is created.
        validateArguments()
        // refreshAccount replaces any cached account with one built from the current self user.
        if (args.shouldRefreshAccount) {
            accountCommunicator.refreshAccount()
        }
    }

    override fun createChannelFragment(): ChannelFragment {
        // If both ids are set, chatRoomId wins. validateArguments has already ensured that at
        // least one of them is non-null.
        val chatRoomId = args.chatRoomId
        val userId = args.userId
        return if (chatRoomId != null) {
            ChannelFragment.newInstance(chatRoomId, args.isDirectChat, args.showInput)
        } else {
            if (userId == null) {
                error("Activity started with both userId and channelId being null!")
            }
            ChannelFragment.newUserInstance(userId, args.channelId, args.showInput)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_chat_room, container, false)
    }

    override fun showRoomTitle(title: String) {
        toolbar?.title = title
    }

    companion object {

        /**
         * The arguments bundle is built from ChatRoomArgs, which is the same shape the args
         * property reads back.
         */
        fun newInstance(args: ChatRoomArgs): ChatRoomFragment {
            return ChatRoomFragment().apply {
                arguments = args.toBundle()
            }
        }
    }
}
