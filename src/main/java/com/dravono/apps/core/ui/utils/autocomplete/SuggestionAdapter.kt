/*
 * ArrayAdapter of strings that backs the suggestion dropdown. setItems replaces its contents and
 * getView tints each row's text with the current AppColoring. The custom filter passes the list
 * back unchanged, so the dropdown shows exactly what the caller supplied.
 */
package com.dravono.apps.core.ui.utils.autocomplete

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.coloring.AppColoring
import com.dravono.apps.core.R
import app.imagepicker.ViewUtils

class SuggestionAdapter(context: Context, resource: Int = R.layout.item_suggestion) :
    ArrayAdapter<String>(context, resource, R.id.suggestionText) {

    /**
     * Kept alongside ArrayAdapter's own list so SuggestionFilter can return it from
     * performFiltering, which Filter runs on a worker thread.
     */
    private var items: List<String> = emptyList()
    private val filter = SuggestionFilter()
    private var filterEnabled = true
    private var coloring: AppColoring = ViewUtils.getColoring(context)

    fun setColoring(value: AppColoring) {
        this.coloring = value
        notifyDataSetChanged()
    }

    fun setItems(items: List<String>) {
        this.items = items
        // Clearing before addAll makes the new list replace the old one instead of being appended
        // to it.
        clear()
        addAll(items)
    }

    override fun getFilter(): Filter {
        return if (filterEnabled) filter else super.getFilter()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val result = super.getView(position, convertView, parent)
        // Only a row whose root view is a TextView gets the color; other row layouts keep their
        // default text color.
        if (result is TextView) {
            result.setTextColor(coloring.textColor)
        }
        return result
    }

    private inner class SuggestionFilter : Filter() {

        // Always publishes the full item list without filtering it
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults().apply {
            count = items.size
            values = items
        }

        /**
         * The results are ignored; the adapter already holds the items from setItems and only
         * needs to redraw.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

    }
}
