package com.dravono.apps.android.ui.main

import com.dravono.apps.android.gulfood.R

/**
 * The tabs of the bottom navigation: menu item, nested graph of nav_main and its start destination.
 */
enum class MainTab(val menuActionId: Int, val navigationId: Int, val destinationId: Int) {
    HOME(R.id.actionCommunity, R.id.nav_community, R.id.communityListFragment),
    CHAT(R.id.actionChat, R.id.nav_chat, R.id.chatListFragment),
    NOTIFICATIONS(R.id.actionNotifications, R.id.nav_notifications, R.id.notificationsFragment),
    PROFILE(R.id.actionSettings, R.id.nav_me, R.id.meFragment);

    companion object {
        fun fromMenuActionId(menuActionId: Int): MainTab? = values().firstOrNull { it.menuActionId == menuActionId }

        fun fromDestinationId(destinationId: Int): MainTab? = values().firstOrNull { it.destinationId == destinationId }
    }
}
