/*
 * Shows a menu resource as a bottom sheet and reports to a MenuActionListener held in a field,
 * without sending fragment results. Arguments supply the "menu" and "theme" ints. In onAttach the
 * menu becomes items, which are filtered through the listener and handed to the adapter; the view
 * then attaches that adapter to the recycler. A tap calls onItemSelected and dismisses the sheet,
 * and any dismissal calls onMenuDismissed.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.R
import com.dravono.apps.core.ui.base.SimpleBaseDialogFragment
import androidx.recyclerview.widget.RecyclerView

open class BottomSheetMenuFragment : SimpleBaseDialogFragment() {

    /**
     * Created with the fragment, before any view exists, so onAttach can fill its items ahead of
     * onViewCreated.
     */
    private val menuAdapter = BottomSheetMenuAdapter(this) { onMenuItemClicked(it) }

    /**
     * Must be set before attach for filtering to apply; while it is null, every item is shown and
     * a tap only dismisses the sheet.
     */
    open var listener: MenuActionListener? = null

    /**
     * Looked up on every access, and throws if called while there is no view.
     */
    private val menuRecycler get() = requireView().findViewById<RecyclerView>(R.id.menuRecycler)

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuRecycler.layoutManager = LinearLayoutManager(context)
        menuRecycler.adapter = menuAdapter
    }

    override fun getTheme(): Int = requireArguments().getInt("theme", R.style.BottomSheetMenuTheme)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    @SuppressLint("RestrictedApi")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val menuId = requireArguments().getInt("menu")
        // Filtering happens only here, so changing the listener afterwards does not filter the
        // list again.
        val menuItems = MenuItemLoader.inflateMenuItems(context, menuId)
            .filter { shouldShowItem(it) }
        menuAdapter.items = menuItems
    }

    private fun shouldShowItem(menuItem: BottomSheetMenuItem): Boolean = listener?.filterItem(menuItem) ?: true

    open fun onMenuItemClicked(item: BottomSheetMenuItem) {
        listener?.onItemSelected(item)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onMenuDismissed()
    }

    interface MenuActionListener {
        fun onItemSelected(menuItem: BottomSheetMenuItem)
        fun onMenuDismissed()
        fun filterItem(menuItem: BottomSheetMenuItem): Boolean
    }
}
