/*
 * Supplies carousel pages from a list of users. Count, ids, lookup and removal all work on that
 * list, and each page is a PersonFragment built for one user plus the shared event id. It is
 * Serializable so it can travel inside the carousel Bundle.
 */
package com.dravono.apps.feature.people

import androidx.annotation.Keep
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import com.dravono.apps.feature.people.person.PersonFragment
import app.model2.PersonSummary
import app.model2.User2
import extensions.toLongId
import java.io.Serializable

@Keep
class PeopleFragmentFactory(
    private var users: List<User2>,
    private var eventId: String?
) : FragmentFactory, Serializable {

    override fun contains(id: Long): Boolean {
        // Linear scan that converts each user id with toLongId before comparing.
        return users.find { id == it.id.toLongId() } != null
    }

    override fun getCount() = users.size

    override fun getItemId(position: Int): Long {
        // Out-of-range positions get -1 instead of throwing.
        return if (position in users.indices) users[position].id.toLongId() else -1L
    }

    override fun remove(position: Int) {
        // Replaces the list with a filtered copy; a position outside the list leaves it unchanged.
        users = users.filterIndexed { index, _ -> index != position }
    }

    override fun createFragment(position: Int): PersonFragment {
        return PersonFragment.newInstance(users[position], eventId)
    }

    companion object {
        fun createFromUserIds(userIds: List<String>, eventId: String?): PeopleFragmentFactory {
            // Only the id is real; the other summary fields are left empty, null or false.
            val users = userIds.map { PersonSummary(it, "", "", null, null, null, null, false, null) }
            return PeopleFragmentFactory(users, eventId)
        }
    }
}
