package app.maps

/**
 * Null ids and ids that cannot be decoded are never treated as exhibitor ids.
 */
class ExhibitorIdFilter(private val decoder: Base64Decoder) {
    // Ids are Base64-encoded; exhibitor ids decode to a value starting with "Exhibitor_".
    fun isExhibitorId(id: String?) =
        id?.let { decoder.decodeBase64(it)?.startsWith("Exhibitor_") } == true

    private companion object
}
