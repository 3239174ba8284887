package com.dravono.apps.android.ui.notification

import com.dravono.apps.core.ui.base.HasId

/**
 * Each subclass returns one fixed id, so two items of the same subclass always report equal ids.
 */
sealed class NotificationItem : HasId {
    // We use the class name as the id
    override val id: String
        get() = javaClass.name
}
