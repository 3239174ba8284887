/*
 * A one-off navigation event that asks the screen to open a web page.
 */
package com.dravono.apps.android.ui.me

sealed class MeEvent {

    data class OpenWebView(
        val url: String,
        val title: String
    ) : MeEvent()
}
