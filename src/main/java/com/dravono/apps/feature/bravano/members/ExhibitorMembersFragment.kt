/*
 * Shows the members of one exhibitor at one event as a paged people list. The exhibitor and event
 * ids come from the fragment arguments in onAttach and go to ExhibitorMembersViewModel, which
 * loads and posts list state. The base list fragment renders that state through
 * PeopleSectionAdapter, and tapping a person opens a visit list built from the whole loaded list.
 */
package com.dravono.apps.feature.bravano.members

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.bravano.ExhibitorResources
import com.dravono.apps.feature.bravano.BravanoNavigator
import javax.inject.Inject
import app.model2.User2
import app.people.PeopleSectionAdapter
import app.people.ScreenKey

class ExhibitorMembersFragment : BaseListFragment<ScreenKey, ListState<ScreenKey>, ExhibitorMembersViewModel>(), PeopleSectionAdapter.PeopleSectionCallbacks {

    private lateinit var args: ExhibitorMembersFragmentArgs

    private val adapter = PeopleSectionAdapter(this)

    @Inject
    lateinit var navigator: BravanoNavigator

    override fun createAdapter(): PeopleSectionAdapter = adapter

    override fun createViewModel(): ExhibitorMembersViewModel =
        ViewModelProvider(this, viewModelFactory).get(ExhibitorMembersViewModel::class.java)

    override val noResultsTitle: Int = ExhibitorResources.noResultsTitle

    override val noResultsMessage: Int = ExhibitorResources.noResultsMessage

    override val errorTitle: Int = ExhibitorResources.errorTitle

    override val errorMessage: Int = ExhibitorResources.errorMessage

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment with no arguments fails here, and fromBundle fails for an absent or null id,
        // both with IllegalArgumentException.
        args = arguments?.let { ExhibitorMembersFragmentArgs.fromBundle(it) }
            ?: throw IllegalArgumentException("Args not passed ")
        // The ViewModel keeps only the first ids it receives, so a later onAttach against the same
        // ViewModel does not replace them.
        viewModel.setExhibitorAndLoad(args.exhibitorId, args.eventId)
    }

    override fun onPersonSelected(person: User2, people: List<User2>, position: Int) {
        // The event id comes from the ViewModel, not from args; people and position let the next
        // screen start at the tapped person.
        startActivity(
            navigator.createVisitListIntent(
                requireContext(),
                people,
                position,
                viewModel.eventId
            )
        )
    }


}
