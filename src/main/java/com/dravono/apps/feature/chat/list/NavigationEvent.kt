package com.dravono.apps.feature.chat.list

import android.os.Bundle

/**
 * Arguments of the chat list: the chat to open at once, if any.
 */
data class NavigationEvent(val chatId: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationEvent = NavigationEvent(bundle.getString("chatId"))
    }
}
