/*
 * Turns an exhibitor's field unions into display sections. Each field is mapped by the injected
 * FieldMapper with a full-date formatter, fields the mapper returns null for are dropped, and the
 * rest are grouped by title so that each distinct title yields one section.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import customfield.CustomFieldsSection
import customfield.FieldMapper
import app.datetime.DatePattern
import org.threeten.bp.format.DateTimeFormatter
import ui.sections.CustomFieldSection

class CustomFieldsGenerator(private val customFieldConverter: FieldMapper) {
    fun buildCustomFieldSections(exhibitor: ExhibitorData): Array<CustomFieldSection> {
        return exhibitor.fields
            .mapNotNull {
                val fieldUnion: FieldUnion = it.fragments.fieldUnion

                val dateFormatter = DateTimeFormatter.ofPattern(DatePattern.DATE_FULL.pattern)

                customFieldConverter.mapField(
                    fieldUnion,
                    dateFormatter
                )
            }
            .groupBy { it.title }
            .mapValues { CustomFieldsSection(it.key, it.value) }
            .map { CustomFieldSection(it.value) }
            .toTypedArray()
    }
}
