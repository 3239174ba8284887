package com.dravono.apps.android.ui.notification

/**
 * Placeholder row drawn with the activity skeleton.
 */
object LoadingItem : NotificationItem()
