/*
 * Extends FieldCollector with collecting field names from Apollo cache records.
 */
package app.graphql.map

import fields.FieldContext
import com.apollographql.apollo.cache.normalized.Record

interface FieldNameResolver : FieldCollector {

    fun collectFieldNames(records: Collection<Record>, context: FieldContext): Set<String>
}
