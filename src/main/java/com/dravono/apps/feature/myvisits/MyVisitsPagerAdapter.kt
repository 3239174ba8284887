/*
 * Turns the configured list of tab types into pages, creating a fresh fragment for the tab type at
 * each position and passing it the event id and, for some types, the event name. The item count
 * equals the size of the list, and indexOfTab maps a tab type back to its position for the
 * activity. The coloring starts from the context and is replaced through setColoring.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.coloring.AppColoring
import app.imagepicker.ViewUtils
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.feature.myvisits.exhibitor.MyVisitsExhibitorFragment
import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment
import com.dravono.apps.feature.myvisits.product.ProductVisitFragment
import com.dravono.apps.feature.myvisits.schedule.ScheduleFragment
import com.dravono.apps.feature.myvisits.video.MyVideosFragment
import people.VisitListFragment

class MyVisitsPagerAdapter(context: Context, fm: FragmentManager, lifecycle: Lifecycle, private val eventId: String, private val eventName: String, private val tabs: List<MyVisitTabType>): FragmentStateAdapter(fm, lifecycle) {

    /**
     * This starts from the coloring resolved from the constructor's context and is replaced
     * whenever setColoring is called.
     */
    private var coloring = ViewUtils.getColoring(context)

    /**
     * Only the schedule fragment receives a colour, read from coloring at creation time, so a
     * later setColoring reaches only the schedule pages created after that call.
     */
    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when(tab) {
            MyVisitTabType.SCHEDULE -> ScheduleFragment.newInstance(eventId, eventName, coloring.primaryColor)
            MyVisitTabType.BRAVANO -> MyVisitsExhibitorFragment.newInstance(eventId)
            MyVisitTabType.PEOPLE -> VisitListFragment.newInstance(eventId)
            MyVisitTabType.MEETINGS -> MeetingsFragment.newInstance(eventId, eventName)
            MyVisitTabType.PRODUCTS -> ProductVisitFragment.newInstance(eventId)
            MyVisitTabType.MY_VIDEOS -> MyVideosFragment.newInstance(eventId, eventName)
        }
    }

    override fun getItemCount() = tabs.size

    /**
     * Returns -1 when the tab type is not in the list.
     */
    fun indexOfTab(tab: MyVisitTabType) = tabs.indexOf(tab)

    fun setColoring(coloring: AppColoring) {
        this.coloring = coloring
    }
}
