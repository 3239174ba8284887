/*
 * Hosts the exhibitor list inside a filter bottom sheet, driven by navigation arguments. The
 * arguments are read when the fragment attaches. They then tint the background when the view is
 * created, and the title goes to the host activity on each start. The same arguments go into the
 * BravanoListFragment built as the sheet's content.
 */
package com.dravono.apps.feature.bravano.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.feature.bravano.ExhibitorResources

class BravanoFragment : FilterBottomSheetFragment<ViewState, SimpleViewModel>() {

    /**
     * Returned by subtitleResId below.
     */
    private val layoutResId = ExhibitorResources.bravanoSubtitle

    private lateinit var args: BravanoFragmentArgs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Later callbacks all read the lateinit args, so a missing bundle fails here with a clear
        // message instead of an UninitializedPropertyAccessException later.
        arguments?.let { args = BravanoFragmentArgs.fromBundle(it) }
            ?: throw IllegalStateException("Args not passed to BravanoFragment!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBackgroundColor(args.color)
    }

    /**
     * The title is sent only if the hosting activity implements MessageListener; otherwise nothing
     * happens.
     */
    override fun onStart() {
        super.onStart()
        (activity as? MessageListener)?.onMessage(args.title)
    }

    override fun createContentFragment(): Fragment {
        return BravanoListFragment.newInstance(
            viewId = args.viewId,
            eventId = args.eventId,
            eventName = args.eventName,
            color = args.color
        )
    }

    override val subtitleResId: Int?
        get() = layoutResId

    override fun render(state: ViewState) {
    }

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)
    }
}
