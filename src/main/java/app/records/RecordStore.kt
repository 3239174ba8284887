/*
 * Keeps Apollo cache records in memory by key and merges each incoming record into any stored one.
 */
package app.records

import com.apollographql.apollo.cache.normalized.Record

class RecordStore {
    private val records = mutableMapOf<String, Record>()

    /**
     * toList copies the values, so later merges don't change a list already handed out.
     */
    fun getRecords(): Collection<Record> = records.values.toList()

    fun mergeRecord(apolloRecord: Record): Set<String> {
        // For a known key, the incoming fields go into the stored record, and whatever key set
        // mergeWith reports is returned.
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
