/*
 * Lists people from VisitListViewModel through a PersonAdapter and opens a carousel activity when
 * one is tapped. The event id travels in the arguments that newInstance sets. It is handed to the
 * view model in onAttach and passed on again, together with the tapped person's index, when the
 * carousel opens.
 */
package people

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.model2.User2
import app.people.PersonAdapter
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.myvisits.MyVisitsIntents
import com.dravono.apps.feature.myvisits.R
import javax.inject.Inject

/**
 * The people tab of my visits: the people the user connected with at the event. A tap opens them
 * all in the people carousel, at the tapped one.
 */
class VisitListFragment : BaseListFragment<User2, ListState<User2>, VisitListViewModel>(),
    PersonAdapter.OnPersonClickListener {

    @Inject
    lateinit var navigator: MyVisitsIntents

    private val adapter = PersonAdapter(this, true)

    /**
     * Lazy and non-null asserted, so the fragment must be built with newInstance; otherwise its
     * first use throws.
     */
    private val eventId by lazy { requireArguments().getString(KEY_EVENT_ID)!! }

    override val noResultsTitle: Int = R.string.my_visits_people_no_results_title

    override val noResultsMessage: Int = R.string.my_visits_people_no_results

    override val errorMessage: Int = R.string.my_visits_people_error_message

    override fun createViewModel(): VisitListViewModel =
        ViewModelProvider(this, viewModelFactory).get(VisitListViewModel::class.java)

    override fun createAdapter(): PersonAdapter = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so the view model is bound to the event again each time the
        // fragment is re-attached.
        viewModel.bindEvent(eventId)
    }

    override fun onPersonClick(person: User2) {
        // A detached fragment has no context, so the tap is ignored.
        val context = context ?: return
        val people = adapter.items
        // Passes every person currently in the adapter and the tapped person's index; a person
        // missing from the list gives -1.
        startActivity(navigator.createVisitListIntent(context, people, people.indexOf(person), eventId))
    }

    companion object {
        private const val KEY_EVENT_ID = "event_id"

        fun newInstance(eventId: String) = VisitListFragment().apply {
            arguments = bundleOf(KEY_EVENT_ID to eventId)
        }
    }
}
