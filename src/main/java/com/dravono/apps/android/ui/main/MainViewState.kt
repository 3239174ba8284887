package com.dravono.apps.android.ui.main

import com.dravono.apps.core.ui.base.ViewState

/**
 * The badge counts of the bottom navigation; 0 hides a badge.
 */
data class MainViewState(
    val notificationCount: Int = 0,
    val unreadChatsCount: Int = 0,
    override val errorMessage: String? = null
) : ViewState
