package app.records

class RecordStore {
    private val records = mutableMapOf<String, FieldViewHolder>()

    fun getRecords(): Collection<FieldViewHolder> = records.values.toList()

    fun mergeRecord(apolloRecord: FieldViewHolder): Set<String> {
        val existingRecord = records[apolloRecord.key()]

        // Unknown keys, or a null result from mergeOverwriting, store the incoming record and
        // report no keys.
        return existingRecord
                ?.mergeOverwriting(apolloRecord)
                ?: run {
                    records[apolloRecord.key()] = apolloRecord
                    setOf()
                }
    }
}
