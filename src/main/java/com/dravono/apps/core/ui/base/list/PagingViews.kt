/*
 * Holds the views BaseListFragment drives. errorView may be null when a layout has no empty view.
 */
package com.dravono.apps.core.ui.base.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dravono.apps.core.ui.widget.LottieEmptyView

data class PagingViews(
    val root: View,
    val recyclerView: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val errorView: LottieEmptyView?
)
