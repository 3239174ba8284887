package com.dravono.apps.core.ui.base.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list whose items all get itemWidth, a part of the screen, so the next item peeks in
 * beside the centred one.
 */
class CenterItemLayoutManager(
    context: Context,
    private val itemWidth: Int
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        lp.width = itemWidth
        return true
    }

    companion object {
        fun create(context: Context, widthFactor: Float, spacing: Int = 0) =
            CenterItemLayoutManager(context, (context.resources.displayMetrics.widthPixels * widthFactor).toInt() - spacing)
    }
}
