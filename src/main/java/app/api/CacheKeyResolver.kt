package app.api

import app.records.RecordKey
import app.records.RecordKeyResolver
import graphql.Operation
import graphql.ResponseField

class CacheKeyResolver : RecordKeyResolver() {

    private fun idCacheKey(id: String?): RecordKey {
        return if (id.isNullOrEmpty()) {
            RecordKey.NO_KEY
        } else {
            RecordKey.from(id)
        }
    }

    override fun fromFieldArguments(field: ResponseField, variables: Operation.Variables): RecordKey {
        // A non-String "id" argument throws here instead of producing NO_KEY.
        return idCacheKey(field.resolveArgument("id", variables) as String?)
    }

    /**
     * The key is the bare id. A type name alone still ends in NO_KEY, because idCacheKey rejects
     * the empty id.
     */
    override fun fromFieldRecordSet(field: ResponseField, recordSet: Map<String, Any?>): RecordKey {
        val typeName = recordSet["__typename"] as? String ?: ""
        val id = recordSet["id"] as? String ?: ""

        // Records without a type name and an id get no cache key
        return if (typeName.isEmpty() && id.isEmpty()) {
            RecordKey.NO_KEY
        } else {
            idCacheKey(id)
        }
    }
}
