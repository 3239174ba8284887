/*
 * Builds an AlertDialog whose text is restyled after it is built. create() lets the base builder
 * make the dialog, forces its content views to exist, applies the dialog text appearances and the
 * bold title font, and then recolors the title and message from the optional AppColoring passed to
 * the constructor.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import app.coloring.AppColoring
import androidx.core.content.res.ResourcesCompat
import resources.Fonts
import app.common2.Ids
import app.common2.Styles

class ColoringAlertDialogBuilder(
    context: Context,
    @StyleRes themeResId: Int = 0,
    @Nullable coloring: AppColoring? = null
) : AlertDialog.Builder(context, themeResId) {

    /**
     * When null, the text colors come only from the text appearances.
     */
    @Nullable
    private val coloring = coloring

    override fun create(): AlertDialog {
        val dialog = super.create()
        // Build the dialog content now so its views can be looked up below
        dialog.create()
        // Restyle the message and title views of the built dialog
        val textMessage: TextView? = dialog?.window?.findViewById(android.R.id.message)
        if (textMessage != null) {
            textMessage.setTextAppearance(context, Styles.dialogMessage)
        }
        val alertTitle: TextView? = dialog?.window?.findViewById(Ids.alertTitle)
        if (alertTitle != null) {
            alertTitle.setTextAppearance(context, Styles.dialogTitle)
            alertTitle.setTypeface(ResourcesCompat.getFont(context, Fonts.dialogTitle), Typeface.BOLD)
        }

        // Runs after setTextAppearance, so the coloring's text color overrides any color the
        // appearance set.
        coloring?.let {
            alertTitle?.setTextColor(it.textColor)
            textMessage?.setTextColor(it.textColor)
        }

        return dialog
    }
}
