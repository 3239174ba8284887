/*
 * Holds the settings screen's data; defaults show online status and assume logged in.
 */
package com.dravono.apps.android.ui.me.settings

import com.dravono.apps.android.ui.me.language.Language

data class SettingsViewState(
    val backendLanguage: Language? = null,
    val onlineStatusShowing: Boolean = true,
    val isLoggedIn: Boolean = true
)
