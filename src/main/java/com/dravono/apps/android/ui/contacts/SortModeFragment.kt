package com.dravono.apps.android.ui.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import com.dravono.apps.android.databinding.FragmentSortModeBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import util.applyColoring
import util.setDrawable

class SortModeFragment : SimpleBaseFragment(), HasToolbar {

    /**
     * Must be assigned before the view is created: onViewCreated reads it, and an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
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
     * Only adds the tinted check mark to the button of the given mode. The tint is read from the
     * current coloring on every call.
     */
    private fun highlightSortMode(value: ContactSortMode) {
        val secondaryColor = appColoringManager.coloring.secondaryColor

        when (value) {
            ContactSortMode.NAME -> binding.nameButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
            ContactSortMode.LAST_NAME -> binding.lastNameButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
            ContactSortMode.COMPANY -> binding.companyButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
            ContactSortMode.DATE -> binding.dateButton.setDrawable(right = R.drawable.ic_check_small, tint = secondaryColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial check mark comes from the stored mode, so it matches the last saved choice.
        highlightSortMode(communicator.sortMode)

        binding.nameButton.setOnClickListener { selectSortMode(ContactSortMode.NAME) }
        binding.lastNameButton.setOnClickListener { selectSortMode(ContactSortMode.LAST_NAME) }
        binding.companyButton.setOnClickListener { selectSortMode(ContactSortMode.COMPANY) }
        binding.dateButton.setOnClickListener { selectSortMode(ContactSortMode.DATE) }
    }

    /**
     * The new mode is stored through communicator after the navigation call.
     */
    private fun selectSortMode(value: ContactSortMode) {
        findNavController().v()
        communicator.setSortMode(value)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        (view as? ViewGroup)?.applyColoring(coloring)
        // The check mark is applied again after the views are recoloured, so its tint follows the
        // new secondary color.
        highlightSortMode(communicator.sortMode)
    }

    override fun getToolbar(): Toolbar = binding.appBarLayoutIncluded.toolbarIncluded.toolbarView
}
