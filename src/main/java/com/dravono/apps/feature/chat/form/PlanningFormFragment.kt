/*
 * Shows the form items of one planning id in a paged list screen and sends the user's answers to
 * the view model. newInstance stores the id in the arguments. onAttach reads it lazily and passes
 * it to the view model before calling reset, so the id must be there before attach. The fragment
 * is its own adapter callback, so changes from any form row arrive in onFormUpdated and go to
 * submitReply. The no-results and error states both show the same empty group.
 */
package com.dravono.apps.feature.chat.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.binding.ChatListBinding
import app.chat.model.FormListItem
import app.chat.model.FormUpdate
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViews
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatRoomColors
import app.imagepicker.resolveColor

class PlanningFormFragment : BaseListFragment<FormListItem, ListState<FormListItem>, ChatFormFragment>(),
        ChatFormAdapter.Callbacks {

    companion object {
        private const val KEY_PLANNING_ID = "planning_id"

        fun newInstance(planningId: String): PlanningFormFragment {
            return PlanningFormFragment().apply {
                arguments = bundleOf(KEY_PLANNING_ID to planningId)
            }
        }
    }

    /**
     * Throws if the fragment was built without newInstance, since the key is then missing.
     */
    private val planningId: String by lazy { requireArguments().getString(KEY_PLANNING_ID)!! }

    /**
     * Created with the fragment itself as callbacks, and the same instance is returned from
     * createAdapter.
     */
    private val adapter = ChatFormAdapter(this)

    override fun createViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PagingViews {
        val binding = ChatListBinding.inflate(inflater, container, false)
        return PagingViews(binding.root, binding.recyclerView, binding.swipeRefresh, null)
    }

    override fun createAdapter() = adapter

    override fun createViewModel(): ChatFormFragment {
        return ViewModelProvider(this, viewModelFactory).get(ChatFormFragment::class.java)
    }

    override fun hideEmptyView() {
        // view!! throws if this runs while the fragment has no view.
        view!!.findViewById<Group>(ChatResourceIds.emptyGroup).visibility = View.GONE
    }

    override fun showNoResultsState() {
        view!!.findViewById<Group>(ChatResourceIds.emptyGroup).visibility = View.VISIBLE
    }

    override fun showErrorState() {
        view!!.findViewById<Group>(ChatResourceIds.emptyGroup).visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Change animations are then turned off, so a row updated in place is redrawn without the
        // cross-fade.
        view.setBackgroundColor(context.resolveColor(ChatRoomColors.CHAT_ROOM_BACKGROUND_COLOR))

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The id is set before reset is called, in that order.
        viewModel.setSessionId(planningId)
        viewModel.reset()
    }

    /**
     * Single-expression form that returns whatever submitReply returns.
     */
    override fun onFormUpdated(form: FormUpdate) = viewModel.submitReply(form)

}
