/*
 * Lists the documents of one section. Each row binds the name and description in the adapter's
 * coloring. On a click, the row reports the document and its position first to the
 * DocumentCallbacks and then to onDocumentClick.
 */
package com.dravono.apps.core.ui.adapter.vh.document

import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.R

/**
 * One row per document: its name, and its description when there is one.
 */
class DocumentsAdapter(private val callbacks: DocumentCallbacks) : BaseListAdapter<DocumentItem, DocumentsAdapter.DocumentRowHolder>() {

    /**
     * Optional second listener, set through DocumentViewHolder.setOnDocumentClickListener. When it
     * is null, only the callbacks are told.
     */
    var onDocumentClick: ((DocumentItem, Int) -> Unit)? = null

    interface DocumentCallbacks {
        fun onDocumentOpened(document: DocumentItem, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DocumentRowHolder(parent.inflate(R.layout.item_document))

    override fun onBindViewHolder(holder: DocumentRowHolder, position: Int) {
        // DocumentViewHolder.bind sets coloring before setItems, so rows bound here take the
        // current colors.
        holder.bind(items[position], coloring)
    }

    inner class DocumentRowHolder(view: android.view.View) : BaseViewHolder<DocumentItem>(view) {
        private val name: TextView = view.findViewById(R.id.documentName)
        private val description: TextView = view.findViewById(R.id.documentDescription)

        override fun bind(item: DocumentItem, coloring: AppColoring) {
            super.bind(item, coloring)
            name.text = item.name
            name.setTextColor(coloring.textColor)
            description.text = item.description
            // A null, empty or whitespace-only description hides the view, leaving the row with
            // just its name.
            description.visibility = if (item.description.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
            // Set again on each bind, so a recycled row reports the item bound to it last.
            itemView.setOnClickListener {
                // The position is read at click time, so it stays right after rows move. It is
                // NO_POSITION (-1) if the row was removed before the click.
                val position = bindingAdapterPosition
                callbacks.onDocumentOpened(item, position)
                onDocumentClick?.invoke(item, position)
            }
        }
    }
}
