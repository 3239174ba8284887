/*
 * Binds a DocumentList to the documents section. The header shows the total count, and an inner
 * DocumentsAdapter lists the rows, both drawn in the AppColoring passed to bind. A row click
 * reaches the callbacks given at creation and, if one is set, the listener from
 * setOnDocumentClickListener.
 */
package com.dravono.apps.core.ui.adapter.vh.document

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.R

/**
 * The documents card: a header with the document count and the list of documents.
 */
class DocumentViewHolder private constructor(view: View, callbacks: DocumentsAdapter.DocumentCallbacks) :
    BaseViewHolder<DocumentList>(view) {

    private val header: TextView = view.findViewById(R.id.documentsHeader)
    private val adapter = DocumentsAdapter(callbacks)

    /**
     * The nested list is wired once for each holder, and bind only swaps the items.
     */
    init {
        val list: RecyclerView = view.findViewById(R.id.documentsRecyclerView)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(view.context)
    }

    override fun bind(item: DocumentList, coloring: AppColoring) {
        super.bind(item, coloring)
        // The header uses item.size, not items.size, so it can read 12 while only 3 rows show and
        // hasMore is set.
        header.text = itemView.context.getString(R.string.documents_header, item.size)
        header.setTextColor(coloring.textColor)
        adapter.coloring = coloring
        adapter.setItems(item.items)
    }

    /**
     * This listener runs after the DocumentCallbacks and receives the same row position.
     */
    fun setOnDocumentClickListener(listener: (DocumentItem, Int) -> Unit) {
        adapter.onDocumentClick = listener
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: DocumentsAdapter.DocumentCallbacks) =
            DocumentViewHolder(parent.inflate(R.layout.section_documents), callbacks)
    }
}
