/*
 * Immutable notifications screen state: list rows plus login, refresh and error flags, exposed
 * through PagingState; the defaults are logged in, idle, no error.
 */
package com.dravono.apps.android.ui.notification

import com.dravono.apps.core.ui.base.list.PagingState

data class NotificationsViewState(override val items: List<NotificationItem>,
                                  val isLoggedIn: Boolean = true,
                                  override val isRefreshing: Boolean = false,
                                  override val errorMessage: String? = null) : PagingState<NotificationItem>
