/*
 * Holds the language screen's rows, its loading flag, an applied-locale flag and an optional error
 * message.
 */
package com.dravono.apps.android.ui.me.language

import com.dravono.apps.core.ui.base.ViewState

data class LanguageViewState(
    val isLoading: Boolean = false,
    val languageList: List<LanguageListItem>,
    val localeChanged: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
