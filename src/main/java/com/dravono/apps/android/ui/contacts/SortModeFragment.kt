/*
 * Shows four sort options and marks the current one with a tinted check. A tap closes the screen
 * and stores the choice through SortModeManager. communicator must be assigned before the view is
 * created, because onViewCreated reads it at once. A colouring change repaints the view and
 * redraws the check.
 */
package com.dravono.apps.android.ui.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import app.databinding.SortModeBinding as FragmentSortModeBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import app.imagepicker.applyColoring
import util.setDrawable

class SortModeFragment : SimpleBaseFragment(), HasToolbar {

    lateinit var communicator: SortModeManager
    private var binding: FragmentSortModeBinding by fragmentViewBinding()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSortModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adds the check icon, tinted with the current secondary colour, to the button for value only;
     * the other buttons are left as they are.
     */
    private fun highlightSortMode(value: ContactSortType) {
        val secondaryColor = appColoringManager.getColoring().secondaryColor

        when (value) {
            ContactSortType.NAME -> binding.nameButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
            ContactSortType.LAST_NAME -> binding.lastNameButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
            ContactSortType.COMPANY -> binding.companyButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
            ContactSortType.DATE -> binding.dateButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        highlightSortMode(communicator.sortMode)

        binding.nameButton.setOnClickListener { selectSortMode(ContactSortType.NAME) }
        binding.lastNameButton.setOnClickListener { selectSortMode(ContactSortType.LAST_NAME) }
        binding.companyButton.setOnClickListener { selectSortMode(ContactSortType.COMPANY) }
        binding.dateButton.setOnClickListener { selectSortMode(ContactSortType.DATE) }
    }

    /**
     * Navigates up before saving the mode. Observers of sortModeState receive the new value
     * through setSortMode.
     */
    private fun selectSortMode(value: ContactSortType) {
        findNavController().navigateUp()
        communicator.setSortMode(value)
    }

    /**
     * Recolours the whole view tree first, then re-applies the check so it picks up the new
     * secondary colour.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        (view as? ViewGroup)?.applyColoring(coloring)
        highlightSortMode(communicator.sortMode)
    }

    /**
     * Resolved through the binding on every read, so it needs the fragment's view to exist.
     */
    override val toolbar: Toolbar
        get() = binding.appBarLayout.toolbarBinding.toolbar
}
