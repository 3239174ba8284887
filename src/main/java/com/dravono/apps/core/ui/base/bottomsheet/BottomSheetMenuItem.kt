/*
 * Row model for the sheet; a null tint uses the delegate's default tint.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

data class BottomSheetMenuItem(val id: Int, val title: String, val icon: Drawable?, val tint: ColorStateList?)
