/*
 * Shows one event's video programs as a list screen, backed by MyVideosViewModel and
 * MyVideosAdapter. The event id must come from the arguments set by newInstance, and onAttach
 * hands it to the view model. Adapter callbacks are routed here: attend taps become bookmark
 * toggles, and row taps open a session list through the injected navigator.
 */
package com.dravono.apps.feature.myvisits.video

import app.agenda.ui.Program
import app.agenda.ui.ProgramItem
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.myvisits.R
import javax.inject.Inject

class MyVideosFragment : BaseListFragment<ProgramItem, ListState<ProgramItem>, MyVideosViewModel>(), MyVideosAdapter.Callbacks {

    private val adapter = MyVideosAdapter(this)
    private val eventId by lazy {
        // Throws if the fragment was created without an event_id argument; only newInstance sets
        // it.
        requireArguments().getString("event_id")!!
    }

    @Inject
    lateinit var navigator: MyVisitsIntents

    fun getTitleRes(): Int = R.string.myvisits_my_videos_title

    override val noResultsMessage: Int = R.string.myvisits_my_videos_no_results

    override val noResultsTitle: Int = R.string.myvisits_my_videos_no_results_title

    override val errorMessage: Int = R.string.myvisits_my_videos_error_message

    override val errorTitle: Int = R.string.myvisits_my_videos_error_title

    override fun createViewModel(): MyVideosViewModel {
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        return ViewModelProvider(this, viewModelFactory).get(MyVideosViewModel::class.java)
    }

    override fun createAdapter(): MyVideosAdapter = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel.setup(eventId)
    }

    override fun onProgramClick(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun onProgramOpen(program: Program, allProgram: List<Program>, index: Int) {
        // A detached fragment has no context, so the open request is ignored.
        val context = context ?: return
        // The full program list and the tapped index are passed along, so the session list can
        // start at that program.
        val intent = navigator.createSessionListIntent(context, allProgram, index)
        startActivity(intent)
    }

    companion object Factory {

        fun newInstance(eventId: String, eventName: String): MyVideosFragment {
            val fragment = MyVideosFragment()
            fragment.arguments = bundleOf(
                "event_id" to eventId,
                "event_name" to eventName
            )
            return fragment
        }
    }
}
