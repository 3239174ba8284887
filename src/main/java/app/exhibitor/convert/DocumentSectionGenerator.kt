/*
 * Converts an exhibitor's documents into an optional documents section, mapping each document
 * fragment one-to-one into a DocumentItem whose type is resolved by DocumentType.fromType.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.core.ui.adapter.vh.document.DocumentItem
import com.dravono.apps.core.ui.adapter.vh.document.DocumentList
import com.dravono.apps.core.ui.adapter.vh.document.DocumentType
import ui.sections.DocumentsSectionWrapper as DocumentsSection
import utils.CollectionUtils

class DocumentSectionGenerator() {
    fun buildDocumentSection(documents: List<ExhibitorData.Document>): DocumentsSection? {
        val documentItems = documents
            .map { it.fragments.document }
            .map {
                DocumentItem(
                    id = it.id,
                    name = it.name,
                    url = it.url,
                    description = it.description,
                    type = DocumentType.fromType(it.type)
                )
            }
            .let { CollectionUtils.nullIfEmpty(it) }
            ?.let { DocumentList(it, documents.size, false) }

        return documentItems?.let { DocumentsSection(it) }
    }
}
