package com.dravono.apps.core.ui.adapter.vh.document

/**
 * Documents to list; size counts them all, hasMore shows the "see all" row.
 */
data class DocumentList(
    val items: List<DocumentItem>,
    val size: Int,
    val hasMore: Boolean,
)
