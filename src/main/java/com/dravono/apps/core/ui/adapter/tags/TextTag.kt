package com.dravono.apps.core.ui.adapter.tags

import java.io.Serializable

data class TextTag(
    val value: String,
    val tint: Int? = null,
    val followAppColoring: Boolean = false
) : Serializable
