package com.dravono.apps.core.ui.adapter.exhibitor

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import bravano.ExhibitorAdapter
import bravano.Header
import bravano.ListItem

class BravanoLayoutManager(
        context: Context,
        private val adapter: ExhibitorAdapter
) : GridLayoutManager(context, SPAN_COUNT) {

    init {
        spanSizeLookup = ExhibitorSpanSizeLookup()
    }

    private inner class ExhibitorSpanSizeLookup : SpanSizeLookup() {

        private val fullSpanTypes = listOf<Class<out ListItem>>(Header::class.java)

        override fun getSpanSize(position: Int): Int {
            // In list mode (neither grid nor collapsed) every row spans both columns; otherwise
            // only headers do, and other items sit two per row. The class check is exact, so
            // subclasses of Header take one span.
            return if ((!adapter.isGridMode && !adapter.isCollapsed) || adapter.items[position].javaClass in fullSpanTypes) SPAN_COUNT else 1
        }
    }

    companion object {
        private const val SPAN_COUNT = 2
    }

}
