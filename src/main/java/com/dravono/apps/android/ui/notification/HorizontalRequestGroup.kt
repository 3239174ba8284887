package com.dravono.apps.android.ui.notification

import app.model.RequestItem

/**
 * Preview of several requests, with the total count and the unseen count.
 */
data class HorizontalRequestGroup(
    override val id: String,
    val name: String,
    val requests: List<RequestItem>,
    val allCount: Int,
    val unseenCount: Int
) : NotificationItem() {
    /**
     * Returns null when the last request is removed. allCount and unseenCount are copied
     * unchanged. Removing a from [a, b] leaves [b].
     */
    fun removeRequest(requestId: String): HorizontalRequestGroup? {
        val filteredList = requests.filter { it.id != requestId }
        return if (filteredList.isEmpty()) null else copy(requests = filteredList)
    }
}
