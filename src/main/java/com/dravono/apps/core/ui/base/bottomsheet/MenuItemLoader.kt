/*
 * Turns a menu resource into a list of BottomSheetMenuItem by inflating it into an in-memory
 * MenuBuilder with SupportMenuInflater. It then copies each top-level item's id, title, icon and
 * icon tint in menu order.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.MenuRes
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

object MenuItemLoader {

    /**
     * MenuBuilder and MenuItemImpl are restricted AppCompat classes, so their use needs this lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    fun inflateMenuItems(context: Context, @MenuRes menuRes: Int): List<BottomSheetMenuItem> {
        val menuBuilder = MenuBuilder(context)
        val menuInflater = SupportMenuInflater(context)
        menuInflater.inflate(menuRes, menuBuilder)
        // Pre-sized to the inflated item count, since exactly one entry is added per item.
        val menuItems = ArrayList<BottomSheetMenuItem>(menuBuilder.size())

        (0 until menuBuilder.size()).forEach { i ->
            val menuItemImpl = menuBuilder.getItem(i) as MenuItemImpl
            menuItems += BottomSheetMenuItem(
                id = menuItemImpl.itemId,
                title = menuItemImpl.title.toString(),
                icon = menuItemImpl.icon,
                tint = menuItemImpl.iconTintList
            )
        }

        return menuItems
    }
}
