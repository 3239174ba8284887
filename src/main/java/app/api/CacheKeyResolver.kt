/*
 * Assigns Apollo normalized-cache keys from an id alone: a field's "id" argument or a record's
 * "id" value becomes the key, and anything without a usable id gets NO_KEY.
 */
package app.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.cache.normalized.CacheKey

class CacheKeyResolver : com.apollographql.apollo.cache.normalized.CacheKeyResolver() {

    /**
     * Null and empty ids both map to NO_KEY, so no record is stored under an empty key.
     */
    private fun idCacheKey(id: String?): CacheKey {
        return if (id.isNullOrEmpty()) {
            CacheKey.NO_KEY
        } else {
            CacheKey.from(id)
        }
    }

    override fun fromFieldArguments(field: ResponseField, variables: Operation.Variables): CacheKey {
        return idCacheKey(field.resolveArgument("id", variables) as String?)
    }

    override fun fromFieldRecordSet(field: ResponseField, recordSet: Map<String, Any>): CacheKey {
        // Absent or non-string values fall back to "", so a missing field is treated like an empty
        // one.
        val typeName = recordSet["__typename"] as? String ?: ""
        val id = recordSet["id"] as? String ?: ""

        // Records without a type name and an id get no cache key
        return if (typeName.isEmpty() && id.isEmpty()) {
            CacheKey.NO_KEY
        } else {
            // Also reached when only the type name is present; idCacheKey then still returns
            // NO_KEY for the empty id, so the type name never becomes part of the key.
            idCacheKey(id)
        }
    }
}
