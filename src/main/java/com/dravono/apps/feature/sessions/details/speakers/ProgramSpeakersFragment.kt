/*
 * Shows the people linked to one program as a paged list, with the loading and grouping done by
 * ProgramSpeakersViewModel. The program id and title come from the fragment arguments. onAttach
 * hands the id to the view model. The title goes to the host activity's toolbar and into the visit
 * list that opens when a person is tapped.
 */
package com.dravono.apps.feature.sessions.details.speakers

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import javax.inject.Inject
import app.model2.User2
import app.visits.intent.IntentFactory
import app.people.PeopleSectionAdapter
import app.people.ScreenKey
import app.common2.ColorRes as ColorResources
import app.imagepicker.ViewUtils

class ProgramSpeakersFragment : BaseListFragment<ScreenKey, ListState<ScreenKey>, ProgramSpeakersViewModel>(),
    PeopleSectionAdapter.PeopleSectionCallbacks {

    @Inject
    lateinit var navigator: IntentFactory
    /**
     * The adapter reports taps back to this fragment through PeopleSectionCallbacks, and
     * createAdapter hands over this same instance.
     */
    private val speakersDelegate = PeopleSectionAdapter(this)
    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if the fragment was
     * created without any.
     */
    private val args by lazy { ProgramSpeakersArgs.fromBundle(requireArguments()) }

    override fun createViewModel(): ProgramSpeakersViewModel =
        ViewModelProvider(this, viewModelFactory)[ProgramSpeakersViewModel::class.java]

    override fun createAdapter(): PeopleSectionAdapter = speakersDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MessageListener)?.onMessage(args.title)
        view.setBackgroundColor(ViewUtils.resolveThemeColor(view.context, ColorResources.background))
    }

    /**
     * Opens the visit list over the whole people list passed in by the adapter, starting at index,
     * so it begins at the person that was tapped.
     */
    override fun onPersonSelected(person: User2, people: List<User2>, index: Int) {
        startActivity(
            navigator.createVisitListIntent(
                context = requireContext(),
                users = people,
                currentPosition = index,
                title = args.title,
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // nextPageSource reads programId, a lateinit that throws if unset, so it has to be set
        // here before any page is requested.
        viewModel.programId = args.programId
    }
}
