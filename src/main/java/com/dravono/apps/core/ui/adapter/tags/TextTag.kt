package com.dravono.apps.core.ui.adapter.tags

import androidx.annotation.ColorInt
import java.io.Serializable

/**
 * A text chip: drawn in the app coloring when followAppColoring is set, else in tint when given.
 */
data class TextTag(
    val value: String,
    @ColorInt val tint: Int? = null,
    val followAppColoring: Boolean = false
) : Serializable
