/*
 * Builds one session-details page per entry of a serializable list for the carousel, turning on
 * autoplay only for the page at the start index. It also maps positions to long ids so that pages
 * can be identified.
 */
package com.dravono.apps.feature.sessions.details

import androidx.annotation.Keep
import com.dravono.apps.core.ui.base.carousel.BaseCarouselFragment
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import extensions.toLongId
import java.io.Serializable

@Keep
class ProgramFragmentFactory(
    private val programs: List<SessionDetailsArgs>,
    private val startIndex: Int
) : FragmentFactory, Serializable {

    override fun createFragment(position: Int): BaseCarouselFragment<*, *> {
        return SessionDetailsFragment.newInstance(
            args = programs[position],
            autoPlay = startIndex == position
        )
    }

    override fun getCount(): Int {
        return programs.size
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions return -1 instead of throwing; on an empty list this covers every
        // position.
        if (position < 0 || position > programs.size - 1) {
            return -1
        }
        return programs[position].id.toLongId()
    }

    override fun contains(itemId: Long): Boolean {
        return programs.any { it.id.toLongId() == itemId }
    }

    override fun remove(position: Int) {
        TODO("not implemented")
    }
}
