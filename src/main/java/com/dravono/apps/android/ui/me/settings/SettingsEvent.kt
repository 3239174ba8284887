/*
 * Lists one-off settings actions: navigating to the language screen, opening a web page or showing
 * a snackbar.
 */
package com.dravono.apps.android.ui.me.settings

sealed class SettingsEvent {
    object Navigate : SettingsEvent()
    data class OpenWebView(val webViewUrl: String) : SettingsEvent()
    data class ShowSnackbar(val message: String) : SettingsEvent()
}
