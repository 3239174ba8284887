/*
 * Shows the people a user is connected with as a list, and opens a carousel of those people when
 * one is tapped. The navigation arguments are parsed in onAttach, which hands the user id to the
 * view model before it builds any page request. The same PeopleSectionAdapter instance serves as
 * the list adapter and reports taps back to this fragment.
 */
package com.dravono.apps.feature.people.connection

import app.people.PeopleSectionAdapter
import app.people.ScreenKey as PersonItem
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.R
import app.model2.User2

class CommonConnectionsFragment : BaseListFragment<PersonItem, ListState<PersonItem>, CommonConnectionsViewModel>(), PeopleSectionAdapter.PeopleSectionCallbacks {

    private val personDelegate = PeopleSectionAdapter(this)

    override val noResultsTitle: Int = R.string.common_connections_no_results_title

    override val noResultsMessage: Int = R.string.common_connections_no_results_message

    override val errorTitle: Int = R.string.common_connections_error_title

    override val errorMessage: Int = R.string.common_connections_error_message

    private lateinit var args: CommonConnectionsFragmentArgs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the fragment has no arguments, this fails here rather than later when args is read.
        args = arguments?.let { CommonConnectionsFragmentArgs.fromBundle(it) }
            ?: throw IllegalArgumentException("Args not passed ")
        viewModel.userId = args.userId
    }

    override fun createViewModel(): CommonConnectionsViewModel {
        return ViewModelProvider(this, viewModelFactory)[CommonConnectionsViewModel::class.java]
    }

    override fun createAdapter(): PeopleSectionAdapter {
        return personDelegate
    }

    /**
     * Passes the whole list and the tapped index so the carousel can open on that person, along
     * with the event id from the arguments.
     */
    override fun onPersonSelected(person: User2, people: List<User2>, position: Int) {
        startActivity(
            PeopleCarouselActivity.createIntentForUsers(
                requireContext(),
                people,
                position,
                args.eventId
            )
        )
    }
}
