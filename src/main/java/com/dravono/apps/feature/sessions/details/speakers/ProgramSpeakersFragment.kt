package com.dravono.apps.feature.sessions.details.speakers

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.ToolbarTitleHost
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import javax.inject.Inject
import app.model2.User2
import app.visits.intent.IntentFactory
import app.people.PeopleSectionAdapter
import app.people.ScreenKey
import resources.ColorResources
import app.imagepicker.ViewUtils

class ProgramSpeakersFragment : BaseListFragment<ScreenKey, ListState<ScreenKey>, ProgramSpeakersViewModel>(),
    PeopleSectionAdapter.PeopleSectionCallbacks {

    @Inject
    lateinit var navigator: IntentFactory
    private val speakersDelegate = PeopleSectionAdapter(this)
    /**
     * Lazy, so requireArguments() runs on first use, when the arguments are attached; it throws if
     * the fragment was created without any.
     */
    private val args by lazy { ProgramSpeakersArgs.fromBundle(requireArguments()) }

    override fun createViewModel(): ProgramSpeakersViewModel =
        ViewModelProvider(this, viewModelFactory)[ProgramSpeakersViewModel::class.java]

    override fun createAdapter(): PeopleSectionAdapter = speakersDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarTitleHost)?.onMessage(args.title)
        view.setBackgroundColor(ViewUtils.resolveColor(view.context, ColorResources.background))
    }

    /**
     * index is the person's position in people, and the visit list opens at that position.
     */
    override fun onPersonselected(person: User2, people: List<User2>, index: Int) {
        startActivity(
            navigator.createVisitListIntent(
                context = requireContext(),
                people = people,
                startPosition = index,
                eventId = args.eventId,
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // nextPageSource reads the lateinit programId and throws if it is unset, so it is assigned
        // as soon as the fragment attaches.
        viewModel.programId = args.programId
    }
}
