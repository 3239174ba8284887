/*
 * Hosts a people list inside a filter bottom sheet and passes along the navigation arguments it
 * receives. onAttach reads NavigationEvent from the bundle and fails at once if there is none.
 * createContentFragment forwards the view, event, name, title and color to PeopleListFragment. On
 * view creation the title goes to the activity and the background takes the given color. The view
 * model is a SimpleViewModel whose state is ignored.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.feature.people.PeopleStrings

class PeopleFragment : FilterBottomSheetFragment<ViewState, SimpleViewModel>() {

    private val titleId: Int = PeopleStrings.people_subtitle
    private lateinit var args: NavigationEvent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // error throws IllegalStateException, so missing arguments crash at attach rather than at
        // a later lateinit read.
        args = arguments?.let(NavigationEvent::fromBundle)
            ?: error("AttendeesFragment didn't get args!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MessageListener)?.onMessage(args.title)
        updateBackgroundColor(args.color)
    }

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)
    }

    /**
     * The subtitle is always the fixed people_subtitle string, whatever the arguments hold.
     */
    override val subtitleResId: Int? get() {
        return titleId
    }

    override fun createContentFragment(): PeopleListFragment {
        // The content list gets the same view, event, event name, title and color as this screen.
        return PeopleListFragment.newInstance(
            args.viewId,
            args.eventId,
            args.eventName,
            args.title,
            args.color,
        )
    }

    /**
     * Nothing renders, since this screen's content comes from the child list fragment.
     */
    override fun render(state: ViewState) {}
}
