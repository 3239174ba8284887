/*
 * A footer row that asks for more items. Taps on the row, its floating button or its text button
 * each call Callbacks.onLoadMore. Its content is fixed, so bind does nothing and accepts any item.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder

class LoadMoreViewHolder private constructor(
    view: View,
    callbacks: Callbacks,
) : BaseViewHolder<Any>(view) {
    /**
     * Listeners are set once here and not in bind, since they never depend on the bound item.
     */
    init {
        view.setOnClickListener {
            callbacks.onLoadMore()
        }
        view.findViewById<FloatingActionButton>(Ids.fab).setOnClickListener {
            callbacks.onLoadMore()
        }
        view.findViewById<Button>(Ids.loadMoreButton).setOnClickListener {
            callbacks.onLoadMore()
        }
    }

    override fun bind(item: Any, coloring: AppColoring) {
    }

    interface Callbacks {
        fun onLoadMore()
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Callbacks): LoadMoreViewHolder {
            return LoadMoreViewHolder(
                parent.inflate(LayoutIds.loadMore),
                callbacks
            )
        }
    }
}
