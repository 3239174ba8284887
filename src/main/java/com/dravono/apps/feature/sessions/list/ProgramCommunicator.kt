/*
 * Relays two boolean signals between screens: a request to refresh filters and whether a
 * ViewPager2 is being dragged. Both relays start at false and replay their latest value to each
 * new subscriber.
 */
package com.dravono.apps.feature.sessions.list

import androidx.viewpager2.widget.ViewPager2
import com.jakewharton.rxrelay3.BehaviorRelay
import reactive.asObservable

class ProgramCommunicator {

    private val relay = BehaviorRelay.createDefault<Boolean>(false)
    private val scrollRelay = BehaviorRelay.createDefault<Boolean>(false)
    val filterObservable = relay.asObservable()
    val scrollObservable = scrollRelay.asObservable()

    fun setScrollState(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> scrollRelay.accept(true)
            ViewPager2.SCROLL_STATE_IDLE -> scrollRelay.accept(false)
            // Settling leaves the last value in place, so a drag stays reported until the pager
            // goes idle.
            ViewPager2.SCROLL_STATE_SETTLING -> Unit
        }
    }

    fun showFilters() {
        relay.accept(true)
    }
}
