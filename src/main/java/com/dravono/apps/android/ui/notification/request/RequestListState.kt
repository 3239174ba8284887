package com.dravono.apps.android.ui.notification.request

import com.dravono.apps.core.ui.base.ViewState
import app.model.RequestItem

interface RequestListState<T : RequestItem> : ViewState {

    val items: List<T>

    val isLoading: Boolean

    val unseenCount: Int

    val totalCount: Int
}
