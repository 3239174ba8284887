package utils

/**
 * Text helpers for user-entered values.
 */
object CollectionUtils {

    fun trimText(text: String): String = text.trim()

    /**
     * The url with "https://" in front when it names no scheme; an empty url stays empty.
     */
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        return if (trimmed.isEmpty() || trimmed.contains("://")) trimmed else "https://$trimmed"
    }
}
