/*
 * Section header item for the notification list, with an id, title text and an optional action
 * label.
 */
package com.dravono.apps.android.ui.notification

import header.HeaderContent

data class Header constructor(override val id: String, override val text: String, val actionButton: String?) :
    NotificationItem(), HeaderContent {
    val isSelected: Boolean = false
}
