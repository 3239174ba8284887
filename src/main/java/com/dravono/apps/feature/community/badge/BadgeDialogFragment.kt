/*
 * Shows a bottom-sheet dialog with a badge image and title from its arguments, plus the current
 * user's name and organization from BadgeViewModel. onAttach starts the user load, and render
 * writes each posted state into the views.
 */
package com.dravono.apps.feature.community.badge

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.community.R
import com.dravono.apps.feature.community.databinding.FragmentDialogBadgeBinding
import app.imagepicker.loadOptimizedImage
import androidx.core.os.bundleOf

class BadgeDialogFragment : BaseFragment<BadgeViewState, BadgeViewModel>() {

    private var binding by fragmentViewBinding<FragmentDialogBadgeBinding>()
    /**
     * Null when there are no arguments or the key is missing. It is read on first access, which is
     * in onViewCreated.
     */
    private val badgeLazy by lazy { arguments?.getString(KEY_BADGE) }
    private val titleLazy by lazy { arguments?.getString(KEY_TITLE) }

    override fun onStart() {
        super.onStart()

        // design_bottom_sheet is the Material bottom-sheet container. Clearing its background
        // leaves only the inflated layout's own background visible.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.badge.loadOptimizedImage(
            url = badgeLazy,
        )
        binding.title.setText(titleLazy)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's theme so the content opens as a bottom sheet rather than a centered
        // dialog.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The user load starts at attach, before any view exists.
        viewModel.loadUser()
    }

    override fun createViewModel(): BadgeViewModel {
        return ViewModelProvider(this, viewModelFactory).get(BadgeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDialogBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * After a fetch error the view model posts an empty name, so this clears the name view.
     */
    override fun render(state: BadgeViewState) {
        binding.name.text = state.name
        binding.organization.text = state.organization
    }

    companion object {
        private const val KEY_BADGE = "badge"
        private const val KEY_TITLE = "title"

        /**
         * Both strings are kept in the arguments bundle, so they survive when the system recreates
         * the fragment.
         */
        fun newInstance(badge: String, title: String): BadgeDialogFragment {
            return BadgeDialogFragment().apply {
                arguments = bundleOf(
                    KEY_BADGE to badge,
                    KEY_TITLE to title,
                )
            }
        }
    }
}
