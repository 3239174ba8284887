/*
 * Defines how a menu row is built and bound. The two inflater objects produce a MenuItemBinding,
 * and the bind block fills its button with the item's title, icon and tint and wires the click
 * callback.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.dravono.apps.core.ui.R
import com.dravono.apps.core.ui.databinding.MenuItemBinding

internal fun menuItemDelegate(
    onItemClickListener: (BottomSheetMenuItem) -> Unit,
) = adapterDelegateViewBinding<BottomSheetMenuItem, BottomSheetMenuItem, MenuItemBinding>(
    BindingInflater,
    { item, _, _ -> item is BottomSheetMenuItem },
    MenuItemInflater,
) {
    // Resolved once per view holder rather than on every bind, and used when an item has no tint
    // of its own.
    val tintDefault = ContextCompat.getColorStateList(context, R.color.bottom_sheet_menu_item_tint)
    bind {
        val tint = item.tint ?: tintDefault
        binding.button.apply {
            text = item.title
            setTextColor(tint)
            // The same tint colors both the text and the start icon.
            TextViewCompat.setCompoundDrawableTintList(this, tint)
            setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null)
            // Set again on every bind, so a recycled row reports the item it currently shows.
            setOnClickListener { onItemClickListener(item) }
        }
    }
}

private object MenuItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater = LayoutInflater.from(viewGroup.context)
}

private object BindingInflater : (LayoutInflater, ViewGroup) -> MenuItemBinding {
    /**
     * Inflates without attaching, because RecyclerView adds the row itself.
     */
    override fun invoke(inflater: LayoutInflater, group: ViewGroup): MenuItemBinding =
        MenuItemBinding
            .inflate(inflater, group, false)
}
