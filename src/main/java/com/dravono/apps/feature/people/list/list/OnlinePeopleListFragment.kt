/*
 * Shows a paged list of the people online in one view and opens a swipeable carousel when a person
 * is tapped. Arguments are read lazily from the fragment bundle. onAttach hands viewId to the view
 * model, which uses it to page. On view creation the screen title goes to the hosting activity if
 * it implements MessageListener. A tap starts PeopleCarouselActivity with the full list, the
 * tapped index and the event id from the arguments.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.model2.User2
import app.people.PeopleSectionAdapter
import app.people.ScreenKey
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleStrings

class OnlinePeopleListFragment :
    BaseListFragment<ScreenKey, ListState<ScreenKey>, OnlinePeopleListViewModel>(),
    PeopleSectionAdapter.PeopleSectionCallbacks {

    private val args: OnlinePeopleListArgs by lazy {
        OnlinePeopleListArgs.fromBundle(requireArguments())
    }

    /**
     * The adapter gets this fragment as its callbacks, so taps arrive in onPersonSelected, and
     * createAdapter returns this same instance.
     */
    private val adapter = PeopleSectionAdapter(this)
    override val noResultsTitle: Int = PeopleStrings.online_people_no_results
    override val errorTitle: Int = PeopleStrings.online_people_error

    override fun createViewModel(): OnlinePeopleListViewModel =
        ViewModelProvider(this, viewModelFactory).get(OnlinePeopleListViewModel::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // viewId is lateinit in the view model and read by nextPageSource, so it has to be set
        // before the first page request.
        viewModel.viewId = args.viewId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MessageListener)?.onMessage(getString(PeopleStrings.common_online_people))
    }

    override fun createAdapter() = adapter

    override fun onPersonSelected(
        person: User2,
        people: List<User2>,
        position: Int
    ) {
        // The carousel opens at position within people, so the user can swipe on from the tapped
        // person to its neighbours.
        val intent = PeopleCarouselActivity.createIntentForUsers(
            context = requireContext(),
            users = people,
            currentIndex = position,
            eventId = args.eventId
        )

        startActivity(intent)
    }
}
