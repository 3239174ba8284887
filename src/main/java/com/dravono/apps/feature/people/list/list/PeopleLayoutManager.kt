/*
 * Lays people out in a two-column grid. In compact mode each item except headers and horizontal
 * lists takes one column, so two people share a row. Otherwise every item spans both columns. For
 * example, in compact mode a Header at 0 fills a row and people at 1 and 2 sit side by side.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.people.Header
import app.people.PeopleHorizontalList
import app.people.PeopleSectionAdapter
import app.people.ScreenKey

/**
 * A GridLayoutManager to change the span of an element depending on the adapter [compact mode][PeopleSectionAdapter.isCompactMode]
 */
class PeopleLayoutManager(context: Context, private val adapter: PeopleSectionAdapter) :
    GridLayoutManager(context, NUM_COLS) {

    init {
        spanSizeLookup = PeopleSpanSizeLookup()
    }

    private inner class PeopleSpanSizeLookup : SpanSizeLookup() {

        private val unchangedSpanTypes: List<Class<out ScreenKey>> =
            listOf(Header::class.java, PeopleHorizontalList::class.java)

        override fun getSpanSize(position: Int): Int {
            // The check compares exact runtime classes, so a subclass of Header or
            // PeopleHorizontalList is not counted as unchanged.
            return if (adapter.isCompactMode && adapter.items[position].javaClass !in unchangedSpanTypes) {
                1
            } else {
                NUM_COLS
            }
        }
    }

    companion object {
        private const val NUM_COLS = 2
    }
}
