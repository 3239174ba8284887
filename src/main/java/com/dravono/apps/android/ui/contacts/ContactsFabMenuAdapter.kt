/*
 * Feeds a speed-dial FAB menu with a Scan card entry, plus a Create QR entry when qrCodeEnabled is
 * true. Each item's tinted icon and label come from its position in menuItems. The menu library
 * asks for count, items and label styling by index. A click at an index is passed to the listener
 * as the matching ContactsMenuItem.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import fonts.FontLoader
import uk.co.markormesher.android_fab.SpeedDialMenuAdapter
import uk.co.markormesher.android_fab.SpeedDialMenuItem
import app.imagepicker.dpToPx
import app.imagepicker.getColorCompat
import app.imagepicker.ViewUtils
import extensions.getDrawableCompat
import util.setMarginDp

class ContactsFabMenuAdapter(
    private val context: Context,
    val qrCodeEnabled: Boolean,
    private val onMenuClickedListener: (ContactsMenuItem) -> Unit
) : SpeedDialMenuAdapter() {

    /**
     * The order fixes the indices: 0 is ScanCard and 1 is CreateQr when enabled. getCount,
     * getMenuItem and onMenuItemClick all index into this list.
     */
    private val menuItems: List<ContactsMenuItem> by lazy {
        mutableListOf<ContactsMenuItem>().apply { add(ContactsMenuItem.ScanCard) }
            .apply { if (qrCodeEnabled) add(ContactsMenuItem.CreateQr) }
    }

    /**
     * Icons read secondaryColor from here each time an item is built, so replacing it only affects
     * items built afterwards.
     */
    var coloring: AppColoring = ViewUtils.getColoring(context)

    /**
     * Tints in place and returns the same drawable so it can end a when branch.
     */
    private fun Drawable.tintDrawable(color: Int): Drawable {
        setTint(color)
        return this
    }

    override fun getMenuItem(context: Context, index: Int): SpeedDialMenuItem {
        val item = menuItems[index]
        val iconDrawable = when (item) {
            ContactsMenuItem.ScanCard -> {
                val iconId = R.drawable.ic_business_card
                val drawableRes = ContextCompat.getDrawable(context, iconId)
                    ?: throw IllegalArgumentException("Required value was null.")
                drawableRes.tintDrawable(coloring.secondaryColor)
            }
            ContactsMenuItem.CreateQr -> {
                val iconId = R.drawable.ic_qrcode
                val drawableRes = ContextCompat.getDrawable(context, iconId)
                    ?: throw IllegalArgumentException("Required value was null.")
                drawableRes.tintDrawable(coloring.secondaryColor)
            }
        }

        return SpeedDialMenuItem(
            context,
            iconDrawable,
            when (item) {
                ContactsMenuItem.ScanCard -> R.string.contacts_scan_business_card
                ContactsMenuItem.CreateQr -> R.string.common_qr_scan
            }
        )
    }

    override fun getCount(): Int = menuItems.size

    override fun getBackgroundColour(index: Int): Int = context.getColorCompat(R.color.theme_background)

    override fun onMenuItemClick(index: Int): Boolean {
        onMenuClickedListener(menuItems[index])
        return true
    }

    /**
     * Keeps the library's default label setup, then overrides colour, font, background, elevation
     * and start margin, and sets 16 dp horizontal and 4 dp vertical padding.
     */
    override fun onPrepareItemLabel(context: Context, index: Int, label: TextView) {
        super.onPrepareItemLabel(context, index, label)
        label.setTextColor(context.getColorCompat(R.color.blue_gray))
        label.typeface = FontLoader.loadFont(context, R.font.sf_pro_text_semibold)
        label.background = context.getDrawableCompat(R.drawable.bg_tag_white)
        label.elevation = 2f
        label.setMarginDp(start = 4f)
        label.setPadding(
            context.dpToPx(16f), context.dpToPx(4f),
            context.dpToPx(16f), context.dpToPx(4f)
        )
    }
}
