/*
 * Lists the exhibitors linked to one program. On attach it asks the view model to load them using
 * the program and event ids from its arguments. Tapping an exhibitor opens an exhibitor list
 * intent positioned at that entry, and bookmark changes go to the view model as a toggle.
 */
package com.dravono.apps.feature.sessions.details

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import bravano.Exhibitor
import bravano.ExhibitorAdapter
import bravano.ListItem
import app.visits.intent.IntentFactory

class ProgramLinkedBravanoFragment : BaseListFragment<ListItem, ListState<ListItem>, EventState>(), ExhibitorAdapter.ExhibitorCallbacks {

    private val argsLazy = lazy { MapPresenter.fromBundle(requireArguments()) }
    private val args by argsLazy

    /**
     * Must be assigned before the first exhibitor click, or lateinit access throws.
     */
    lateinit var navigator: IntentFactory

    override fun createViewModel(): EventState {
        return ViewModelProvider(this, viewModelFactory).get(EventState::class.java)
    }

    override fun createAdapter(): ExhibitorAdapter {
        return exhibitorAdapter
    }

    /**
     * Created with this fragment as its callbacks, and createAdapter hands back this same
     * instance.
     */
    private val exhibitorAdapter = ExhibitorAdapter(this)

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // With no context attached, the return exits before any intent is built or started.
        navigator.createExhibitorListIntent(context ?: return, allBravano, position).let(::startActivity)
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean) {
        viewModel.toggleBookmark(exhibitor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.loadLinkedBravano(args.programId, args.eventId)
    }
}
