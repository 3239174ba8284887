/*
 * Holds one section header row for the offline scan list: a text and a forced color, with
 * equality, hashing and the string form all based on those two values.
 */
package com.dravono.apps.android.ui.scan.offline

import androidx.annotation.ColorInt
import header.HeaderContent

class HeaderItem(override val text: String,
                 @ColorInt override val forceColor: Int) : ListItem(), HeaderContent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false
        if (text != other.text) return false
        if (forceColor != other.forceColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // The usual 31-multiplier combine, so two headers with the same text and color always hash
        // alike, as equals requires.
        result = 31 * result + forceColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "Header(text=$text, forceColor=$forceColor)"
    }
}
