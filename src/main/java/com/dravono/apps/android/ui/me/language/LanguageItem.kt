package com.dravono.apps.android.ui.me.language

/**
 * eventLanguage is true when the selected event offers content in this language.
 */
data class LanguageItem(
    val language: Language,
    val isSelected: Boolean,
    val eventLanguage: Boolean = false
) : LanguageListItem()
