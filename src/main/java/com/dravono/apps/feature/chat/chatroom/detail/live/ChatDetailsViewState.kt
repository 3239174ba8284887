/*
 * Immutable screen state holding the sections to render plus refresh, joined and error fields,
 * replaced through copy.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import com.dravono.apps.core.ui.base.ViewState
import app.chat2.Section

data class ChatDetailsViewState(
    val sections: List<Section>,
    val isRefreshing: Boolean = false,
    val isJoined: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
