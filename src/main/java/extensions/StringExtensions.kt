package extensions

/**
 * This string encoded for a URL query (UTF-8).
 */
fun String.urlEncode(): String = java.net.URLEncoder.encode(this, "UTF-8")
