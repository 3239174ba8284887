package com.dravono.apps.android.ui.me.language

/**
 * A row of the language list: a [LanguageItem] or a section [Header].
 */
sealed class LanguageListItem
