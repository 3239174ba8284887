package com.dravono.apps.core.ui.adapter.vh.document

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a document's url in the app that views its type; position is the document's row in its list.
 */
class DocumentOpener(private val context: Context) {

    fun open(document: DocumentItem, position: Int) {
        val type = when (document.type) {
            DocumentType.PDF -> "application/pdf"
            DocumentType.IMAGE -> "image/*"
            DocumentType.VIDEO -> "video/*"
            DocumentType.UNKNOWN -> null
        }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(document.url), type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(document.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
