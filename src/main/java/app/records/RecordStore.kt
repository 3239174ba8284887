package app.records

import com.apollographql.apollo.cache.normalized.Record as FieldViewHolder

class RecordStore {
    private val records = mutableMapOf<String, FieldViewHolder>()

    fun getRecords(): Collection<FieldViewHolder> = records.values.toList()

    fun mergeRecord(apolloRecord: FieldViewHolder): Set<String> {
        val existingRecord = records[apolloRecord.key()]

        // Unknown keys store the incoming record and report no keys.
        return existingRecord
                ?.mergeWith(apolloRecord)
                ?: run {
                    records[apolloRecord.key()] = apolloRecord
                    setOf()
                }
    }
}
