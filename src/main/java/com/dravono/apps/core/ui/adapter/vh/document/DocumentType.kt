package com.dravono.apps.core.ui.adapter.vh.document

/**
 * The kind of a document, from the API's type text; UNKNOWN for none or an unknown one.
 */
enum class DocumentType {
    PDF,
    IMAGE,
    VIDEO,
    UNKNOWN;

    companion object {
        fun fromType(type: String?): DocumentType =
            entries.find { it.name.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
