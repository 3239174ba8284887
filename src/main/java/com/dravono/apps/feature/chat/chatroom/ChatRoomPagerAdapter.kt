/*
 * Supplies the pages of a chat room ViewPager2. It shows only the channel page until setChannelIds
 * stores both a questions channel id and a planning id, then shows three pages, adding questions
 * and planning. Those two ids are the state that getItemCount and createFragment share, so
 * setChannelIds must run before the pager asks for page 1 or 2. clearChannels drops back to one
 * page, and getPageTitle maps the same positions to title resource ids.
 */
package com.dravono.apps.feature.chat.chatroom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravono.apps.feature.chat.ChatPageTitles
import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment
import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment
import com.dravono.apps.feature.chat.form.PlanningFormFragment

class ChatRoomPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val callbacks: ChatRoomPagerCallbacks
) : FragmentStateAdapter(fm, lifecycle) {
    interface ChatRoomPagerCallbacks : ChannelFragment.Listener {
        fun createChannelFragment(): ChannelFragment
    }

    private var questionsChannelId: String? = null
    private var planningId: String? = null

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                // The channel fragment comes from the callbacks and gets them as its listener,
                // which works because ChatRoomPagerCallbacks extends ChannelFragment.Listener.
                val channelFragment = callbacks.createChannelFragment()

                channelFragment.setListener(callbacks)
                channelFragment
            }

            // The !! relies on getItemCount having reported 3, which happens only when both ids
            // are non-null.
            1 -> QuestionFragment.newInstance(questionsChannelId!!)

            2 -> {
                PlanningFormFragment.newInstance(planningId!!)
            }


            else -> throw IllegalArgumentException("Illegal number of fragments: $position")
        }

    }

    override fun getItemCount(): Int =

        if (questionsChannelId != null && planningId != null) 3 else 1

    /**
     * Returns early when nothing is set, so no needless notifyDataSetChanged runs; otherwise the
     * page count drops back to 1.
     */
    fun clearChannels() {
        if (questionsChannelId == null && planningId == null) {
            return
        }

        questionsChannelId = null
        planningId = null
        notifyDataSetChanged()
    }

    fun setChannelIds(
        questionsChannelId: String, planningId: String
    ) {

        if (this.questionsChannelId == questionsChannelId
            && this.planningId == planningId
        ) {
            return
        }

        this.questionsChannelId = questionsChannelId
        this.planningId = planningId
        notifyDataSetChanged()
    }

    fun getPageTitle(page: Int): Int {
        return when (page) {
            0 -> ChatPageTitles.channelTitle


            1 -> ChatPageTitles.questionsTitle


            2 -> {
                ChatPageTitles.planningTitle
            }


            else -> throw IllegalArgumentException("Illegal position: $page")
        }
    }
}
