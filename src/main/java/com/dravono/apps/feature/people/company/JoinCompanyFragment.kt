/*
 * Lets the user search for companies by name and join one of them. Typed text is debounced into
 * `JoinCompanyViewModel.setSearchQuery`, and the view model's paged results fill
 * `CompanyListAdapter`. Tapping a company row opens a confirmation dialog, and confirming calls
 * `joinCompany`. `render` reacts to the state: `isJoining` shows a blocking dialog, `joined` shows
 * a toast and leaves the screen, and a blank query with no items shows the explanation text
 * instead of the empty view. `createViews` hands the root, the list, the refresh layout and the
 * error view to the base class as `PagingViews`.
 */
package com.dravono.apps.feature.people.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.ColoringAlertDialogBuilder
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.PagingViews
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentJoinCompanyBinding
import app.imagepicker.colorEditText
import app.imagepicker.colorSwipeRefresh
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.hideKeyboard
import extensions.showToast

class JoinCompanyFragment : BaseListFragment<HeaderItem, JoinCompanyViewState, JoinCompanyViewModel>() {

    private var binding: FragmentJoinCompanyBinding by fragmentViewBinding()
    /**
     * `createAdapter` returns this one instance every time, so the click listener and the coloring
     * set through it land on the same adapter.
     */
    private val adapter = CompanyListAdapter()
    private val emptyTitleRes: Int = R.string.join_company_empty_title
    private val emptyDescriptionRes: Int = R.string.join_company_empty_message
    private val errorTitleRes = R.string.join_company_error_title
    private val errorDescriptionRes = R.string.join_company_error_message

    /**
     * Holds the dialog while a join is running and is set back to null on dismiss, so `render`
     * never stacks a second dialog.
     */
    private var loadingDialog: MessageDialogFragment? = null

    override fun createViewModel(): JoinCompanyViewModel {
        return ViewModelProvider(this, viewModelFactory).get(JoinCompanyViewModel::class.java)
    }

    override fun createViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): PagingViews {
        // The layout is inflated with `attachToParent` false; its root is returned inside
        // `PagingViews` instead.
        binding = FragmentJoinCompanyBinding.inflate(inflater, container, false)
        return PagingViews(
            root = binding.root,
            recyclerView = binding.recyclerView,
            swipeRefreshLayout = binding.swipeRefresh,
            errorView = binding.emptyView,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MessageListener)?.onMessage(getString(R.string.common_my_company))

        binding.navigate.setOnClickListener {
            // Passing null opens the company editor with no company filled in.
            findNavController().navigate(EditCompanyActions.create(null))
        }

        // The query reaches the view model only after the text has been unchanged for 1000 ms, so
        // fast typing triggers one search rather than one per keystroke.
        binding.search.addDebouncedTextListener(debounceDelayMs = 1000) { query ->
            viewModel.setSearchQuery(query.toString())
        }

        // Returning true consumes the editor action, so the action key only hides the keyboard;
        // the search itself still comes from the text listener.
        binding.search.setOnEditorActionListener { _, _, _ ->
            binding.search.hideKeyboard()
            true
        }

        // Only `CompanyItem` rows react; taps on placeholder rows do nothing.
        createAdapter().itemClickListener = { item, _ ->
            (item as? CompanyItem)?.let { showJoinConfirmation(it.company) }
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        createAdapter().coloring = coloring
        swipeRefreshLayout.colorSwipeRefresh(coloring)
        binding.search.colorEditText(coloring)
    }

    override val errorTitle get() = errorTitleRes

    override val errorMessage get() = errorDescriptionRes

    override val noResultsTitle get() = emptyTitleRes

    override val noResultsMessage get() = emptyDescriptionRes

    override fun createAdapter(): CompanyListAdapter {
        return adapter
    }

    override fun render(state: JoinCompanyViewState) {
        super.render(state)

        // `joined` takes priority over everything else: the toast is shown, any loading dialog is
        // dismissed, the screen is popped, and the `return` skips the remaining view updates.
        if (state.joined) {
            val company = viewModel.getCompany()
            val message = getString(R.string.join_company_success, company?.name.toString())
            context?.let { showToast(it, message) }
            loadingDialog?.dismiss()
            loadingDialog = null
            findNavController().popBackStack()
            return
        }

        // Display or hide loading dialog
        if (state.isJoining) {
            // `render` can run many times while `isJoining` is true; this check keeps it to one
            // dialog.
            if (loadingDialog == null) {
                loadingDialog = MessageDialogFragment.newMinimalInstance()
                loadingDialog?.show(parentFragmentManager, null)
            }
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        // On a fresh screen the query is null and the list is empty, so the explanation replaces
        // the empty view. Once a non-blank query is entered, the normal empty or result views take
        // over.
        if (viewModel.getSearchQuery().isNullOrBlank() && state.items.isEmpty()) {
            hideEmptyView()
            binding.explanation.isVisible = true
        } else {
            binding.explanation.isVisible = false
        }
    }

    private fun showJoinConfirmation(company: Company) {
        // Returns without showing anything when the fragment has no context.
        val ctx = context ?: return
        val title = R.string.join_company
        val message = getString(R.string.ask_join_company, company.name)
        ColoringAlertDialogBuilder(ctx, coloring = appColoringManager.getColoring())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(title) { dialog, _ ->
                joinCompany(company)
                // The positive button starts the join and closes the dialog; the progress that
                // follows is driven by `render`.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun joinCompany(company: Company) {
        viewModel.joinCompany(company)
    }
}
