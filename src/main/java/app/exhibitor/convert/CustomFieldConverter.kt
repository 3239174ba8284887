/*
 * Builds the details section from the exhibitor's HTML description and the custom fields that the
 * field mapper has no named definition for. Each kept field is mapped with a formatter built
 * straight from the full-date pattern.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import customfield.FieldMapper
import app.datetime.DatePattern
import util.nullIfEmpty
import ui.sections.DetailsSection

internal class CustomFieldConverter(
    private val customFieldConverter: FieldMapper,
) {
    fun convertFields(exhibitor: ExhibitorData): DetailsSection? {
        // A field is kept when findDefinition returns null or a definition with a null name; kept
        // fields that mapToField turns into null are then skipped.
        val customFields =
            buildList {
                exhibitor.fields.forEach { field ->
                    if (customFieldConverter
                            .findDefinition(field.fragments.fieldUnion)
                            ?.name == null
                    ) {
                        add(field)
                    }
                }
            }.mapNotNull { field ->
                customFieldConverter
                    .mapField(
                        field.fragments.fieldUnion,
                        org.threeten.bp.format.DateTimeFormatter.ofPattern(DatePattern.DATE_FULL.pattern),
                    )
            }

        // The section goes through nullIfEmpty, so this method can return null.
        return DetailsSection(
            exhibitor.htmlDescription.nullIfEmpty(),
            customFields,
        ).nullIfEmpty()
    }
}
