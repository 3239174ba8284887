package extensions

/**
 * This string encoded for a URL query (UTF-8).
 */
fun String.urlEncode(): String = java.net.URLEncoder.encode(this, "UTF-8")

/**
 * A stable 64-bit key for this id (FNV-1a), for adapters that key their items by Long.
 */
fun String.toLongId(): Long {
    var hash = -0x340d631b7bdddcdbL
    for (c in this) {
        hash = (hash xor c.code.toLong()) * 0x100000001b3L
    }
    return hash
}
