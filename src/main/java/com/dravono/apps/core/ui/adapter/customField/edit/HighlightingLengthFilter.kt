/*
 * Length-limiting input filter for an EditText that also recolours the field tint and the given
 * labels when input gets cut. Each filter call records whether the limit shortened the inserted
 * text and then reapplies the styling. When the field loses focus, the original colours are
 * restored. Those originals are captured in init.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import extensions.toColorStateList

class HighlightingLengthFilter(maxLength: Int, val errorColor: Int, private val editText: EditText,
                               vararg textViews: TextView) : InputFilter.LengthFilter(maxLength) {

    interface FilterValidityListener {
        fun onValidityChanged(valid: Boolean)
    }

    private lateinit var textViews: Array<out TextView>
    private lateinit var defaultTextColors: List<ColorStateList>
    private var defaultTintList: ColorStateList? = null

    private var listener: FilterValidityListener? = null
    /**
     * True when the last filter call returned a shortened version of the inserted text.
     */
    private var lengthChanged: Boolean = false

    init {
        this.textViews = textViews
        defaultTintList = editText.backgroundTintList
        // Replaces any focus listener the EditText already had.
        editText.setOnFocusChangeListener { v: View, hasFocus: Boolean -> onFocusChanged(v, hasFocus) }
        defaultTextColors = ArrayList<ColorStateList>(textViews.size).apply {
            for (tv in textViews) {
                add(tv.textColors)
            }
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            applyHighlight(hasFocus)
        }
    }

    private fun applyHighlight(valid: Boolean) {
        // The error styling needs both a truncation on the last filter call and valid set to true.
        // The focus-loss path passes false, so leaving the field always restores the defaults.
        if (lengthChanged && valid) {
            listener?.onValidityChanged(true)
            editText.backgroundTintList = errorColor.toColorStateList()
            for (tv in textViews) {
                tv.setTextColor(errorColor)
            }
        } else {
            listener?.onValidityChanged(false)
            editText.backgroundTintList = defaultTintList
            for (i in textViews.indices) {
                val resetColor = defaultTextColors.getOrNull(i)
                resetColor?.let { textViews[i].setTextColor(it) }
            }
        }
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // With a limit of zero or less, the input passes unfiltered and the styling is not
        // touched.
        if (max <= 0) {
            return null
        }
        val filtered = super.filter(source, start, end, dest, dstart, dend)
        // LengthFilter returns null when the input fits, so a non-null result of a different
        // length means text was cut. Example: max 5 and dest "abcd", then pasting "xyz" returns
        // "x", which is length 1 against 3, so lengthChanged is true.
        lengthChanged = filtered != null && filtered.length != source?.length
        applyHighlight(true)
        return filtered
    }

}
