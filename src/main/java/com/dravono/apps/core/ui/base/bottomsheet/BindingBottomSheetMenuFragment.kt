/*
 * Shows a menu resource as a bottom sheet dialog and reports what happens through fragment results
 * rather than a callback. The arguments bundle carries the menu, the theme, a Parcelable
 * identifier and a request key prefix, and lazy properties read them on first use. Opening the
 * sheet sends a show result. Tapping a row sends a select result with the item id and dismisses
 * the sheet, and every dismissal sends a hide result; each result is tagged with the identifier so
 * the receiver can tell which sheet sent it.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.MenuRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.R
import com.dravono.apps.core.ui.base.SimpleBaseDialogFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.databinding.FragmentBottomSheetMenuBinding

class BindingBottomSheetMenuFragment : SimpleBaseDialogFragment() {

    private var binding: FragmentBottomSheetMenuBinding by fragmentViewBinding()

    /**
     * Built on first use, once arguments exist; its keys are the prefix plus fixed suffixes, so
     * the sender and the listener must agree on the prefix passed to newInstance.
     */
    private val resultSender by lazy { MenuResultSender(RequestKeys(requestPrefix), identifier) }

    companion object {
        fun <T : Parcelable> newInstance(@MenuRes menu: Int, @StyleRes theme: Int = R.style.BottomSheetMenuTheme, identifier: T, requestKeyPrefix: String) =
            BindingBottomSheetMenuFragment().apply {
                arguments = createArguments(menu, theme, identifier, requestKeyPrefix)
            }

        private fun <T : Parcelable> createArguments(@MenuRes menu: Int, @StyleRes theme: Int, identifier: T, requestPrefix: String): Bundle =
            Bundle().apply {
                putInt("menu", menu)
                putInt("theme", theme)
                putParcelable("identifier", identifier)
                putString("requestPrefix", requestPrefix)
            }
    }

    private val identifier by lazy {
        // Throws if no identifier was stored, so instances need arguments such as those
        // newInstance writes.
        requireNotNull(requireArguments().getParcelable<Parcelable>("identifier"))
    }

    private val requestPrefix by lazy {
        requireNotNull(requireArguments().getString("requestPrefix"))
    }

    private val menuItems by lazy {
        MenuItemLoader.inflateMenuItems(requireContext(), requireArguments().getInt("menu"))
    }

    private fun sendShowResult() = resultSender.sendShow(fragment = this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout =
        FragmentBottomSheetMenuBinding.inflate(layoutInflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // menuItems is lazy, so the menu is inflated on the first view creation and the same list
        // is reused if the view is rebuilt.
        val menuAdapter = BottomSheetMenuAdapter(this, ::onMenuItemClicked)
        menuAdapter.items = menuItems
        with(binding.menuRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
    }

    override fun getTheme(): Int = requireArguments().getInt("theme", R.style.BottomSheetMenuTheme)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // Runs each time the dialog is shown and sends a show result.
            setOnShowListener { sendShowResult() }
            // Removes the dimmed backdrop the dialog window would otherwise draw behind the sheet.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

    private fun onMenuItemClicked(item: BottomSheetMenuItem) {
        // The select result is sent before dismiss, so one tap gives a listener a select result
        // followed by a hide result.
        resultSender.sendSelect(fragment = this, menuId = item.id)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultSender.sendHide(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getTheme reads the theme argument, so this style and the dialog built in onCreateDialog
        // use the same theme.
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onDestroyView() {
        // Clear the show listener, which references this fragment.
        dialog?.setOnShowListener(null)
        super.onDestroyView()
    }
}
