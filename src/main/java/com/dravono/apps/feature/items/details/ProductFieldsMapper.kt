/*
 * Builds the product's info section from its description and custom fields, formatting date fields
 * with the full date pattern. Fields that mapField returns null for are dropped, and the item then
 * passes through nullIfEmpty.
 */
package com.dravono.apps.feature.items.details

import app.datetime.DateFormatter
import app.datetime.DatePattern
import com.dravono.apps.android.coreapi.ProductQuery
import customfield.FieldMapper
import exhibitor.details.items.InfoItem

class ProductFieldsMapper(
    private val dateFormatter: DateFormatter,
    private val customFieldConverter: FieldMapper
) {
    fun toFieldsSection(product: ProductQuery.Product): InfoItem? {
        val fields = product.fields.mapNotNull { item ->
            customFieldConverter.mapField(
                item.fragments.fieldUnion,
                dateFormatter.getFormatter(DatePattern.DATE_FULL)
            )
        }
        return InfoItem(
            product.description,
            null,
            fields
        ).nullIfEmpty()
    }
}
