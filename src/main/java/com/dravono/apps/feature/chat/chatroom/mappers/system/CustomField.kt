package com.dravono.apps.feature.chat.chatroom.mappers.system

import androidx.annotation.StringRes

/**
 * The strings of a system message type: one for several users, one user and the current user, or
 * a single fixed text.
 */
sealed class CustomField {
    data class Names(@StringRes val multiple: Int, @StringRes val single: Int, @StringRes val self: Int) : CustomField()
    data class Single(@StringRes val singleStringRes: Int) : CustomField()
}
