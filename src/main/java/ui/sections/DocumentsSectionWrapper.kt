/*
 * Wraps a DocumentList as a Section subtype for section lists.
 */
package ui.sections

import com.dravono.apps.core.ui.adapter.vh.document.DocumentList

data class DocumentsSectionWrapper(
    val documents: DocumentList
) : Section()
