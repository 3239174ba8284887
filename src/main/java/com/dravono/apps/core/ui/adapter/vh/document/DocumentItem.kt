package com.dravono.apps.core.ui.adapter.vh.document

/**
 * A document attached to an exhibitor or a session; url opens it.
 */
data class DocumentItem(
    val id: String,
    val name: String,
    val url: String,
    val description: String?,
    val type: DocumentType,
)
