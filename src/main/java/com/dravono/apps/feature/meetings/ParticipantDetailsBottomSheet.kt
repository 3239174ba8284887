/*
 * Shows a bottom sheet with a status header for one meeting participant above a list of menu
 * items, and reports show, selection and hide events through a MenuResultSender keyed by a
 * caller-given prefix. Callers build it with newInstance, which puts the menu resource, the
 * MeetingRef and the prefix into arguments. The lazy properties read them back on first use, after
 * the fragment is attached. Picking an item sends the selection and then dismisses, and the
 * dismissal sends the hide.
 */
package com.dravono.apps.feature.meetings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import di.model.AttendanceStatus
import com.example.feature_meetings.databinding.FragmentParticipantDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.SimpleBaseDialogFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuAdapter
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuItem
import com.dravono.apps.core.ui.base.bottomsheet.MenuItemLoader
import com.dravono.apps.core.ui.base.bottomsheet.MenuResultSender
import com.dravono.apps.core.ui.base.bottomsheet.RequestKeys
import app.common2.Styles

class ParticipantDetailsBottomSheet : SimpleBaseDialogFragment() {

    private var binding by fragmentViewBinding<FragmentParticipantDetailsBinding>()

    /**
     * requireNotNull throws on first access if the argument is missing, so instances not made
     * through newInstance fail here; lazy, so arguments are read only once they exist.
     */
    private val identifier: MeetingRef by lazy {
        requireNotNull(requireArguments().getParcelable<MeetingRef>(IDENTIFIER_ARG))
    }
    private val requestPrefix: String by lazy {
        requireNotNull(requireArguments().getString(REQUEST_PREFIX_ARG))
    }
    /**
     * Inflated on first access, which needs an attached context; a missing menu argument reads as
     * 0.
     */
    private val menuItems: List<BottomSheetMenuItem> by lazy {
        MenuItemLoader.inflateMenuItems(
            requireContext(),
            requireArguments().getInt(MENU_ARG)
        )
    }

    /**
     * Built once from the prefix and the participant, so the show, select and hide calls all share
     * the same RequestKeys and MeetingRef.
     */
    private val bottomSheet: MenuResultSender<MeetingRef> by lazy {
        MenuResultSender(
            RequestKeys(requestPrefix),
            identifier
        )
    }

    companion object FACTORY {

        fun newInstance(
            @MenuRes menu: Int,
            identifier: MeetingRef,
            requestKeyPrefix: String
        ): ParticipantDetailsBottomSheet {
            return ParticipantDetailsBottomSheet().apply {
                arguments = createArguments(menu, identifier, requestKeyPrefix)
            }
        }

        private fun createArguments(
            @MenuRes menu: Int,
            identifier: MeetingRef,
            requestPrefix: String
        ): Bundle {
            return Bundle().apply {
                putInt(MENU_ARG, menu)
                putParcelable(IDENTIFIER_ARG, identifier)
                putString(REQUEST_PREFIX_ARG, requestPrefix)
            }
        }

        private const val MENU_ARG = "menu"
        private const val IDENTIFIER_ARG = "identifier"
        private const val REQUEST_PREFIX_ARG = "requestPrefix"

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The binding is stored before the root is returned, so onViewCreated can reach the header
        // and list views.
        return FragmentParticipantDetailsBinding.inflate(layoutInflater, container, false)
            .apply { binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerMenuIncluded.menuButton.bindHeaderMenu(
            identifier.name,
            identifier.status
        )

        val menuAdapter = BottomSheetMenuAdapter(this, ::onMenuItemClicked)
        menuAdapter.setItems(menuItems)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
    }

    /**
     * The status string is formatted with the name, and one color resource sets both the text
     * color and the tint of the start icon; clearing the background drops the view's default one.
     */
    private fun TextView.bindHeaderMenu(
        name: String, status: AttendanceStatus
    ) {
        background = null
        text = getString(status.textRes, name)

        setTextColor(ContextCompat.getColor(requireContext(), status.colorRes))

        TextViewCompat.setCompoundDrawableTintList(
            this,
            ContextCompat.getColorStateList(requireContext(), status.colorRes)
        )

        setCompoundDrawablesRelativeWithIntrinsicBounds(status.iconRes, 0, 0, 0)
    }

    private fun notifySheetShown() {
        bottomSheet.sendShow(this)
    }

    override fun getTheme() = Styles.bottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The show event goes out when the dialog is actually displayed, not when it is built.
            setOnShowListener { notifySheetShown() }

            // no dimmed background behind the sheet
            window?.clearFlags(FLAG_DIM_BEHIND)
        }
    }

    /**
     * Runs on every dismissal, including the one that follows a menu pick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheet.sendHide(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same Styles.bottomSheetDialogTheme also goes to the BottomSheetDialog in
        // onCreateDialog, so style and dialog agree.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onDestroyView() {
        // The listener lambda captures this fragment, so clearing it before the view is destroyed
        // stops the dialog from referring back to it.
        dialog?.setOnShowListener(null)
        super.onDestroyView()
    }

    private fun onMenuItemClicked(item: BottomSheetMenuItem) {
        // The selection is sent before dismiss, so receivers see it ahead of the hide event from
        // onDismiss.
        bottomSheet.sendSelect(this, item.id)
        dismiss()
    }
}
