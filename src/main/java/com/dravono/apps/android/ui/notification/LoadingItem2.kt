/*
 * Singleton list item that the adapter shows as the requests skeleton row.
 */
package com.dravono.apps.android.ui.notification

object LoadingItem2 : NotificationItem()
