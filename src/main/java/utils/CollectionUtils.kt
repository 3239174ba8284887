package utils

import android.net.Uri
import util.nullIfEmpty as emptyToNull

/**
 * Text helpers for user-entered values.
 */
object CollectionUtils {

    fun nullIfEmpty(text: String?): String? = text.emptyToNull()

    fun <C : Collection<*>> nullIfEmpty(collection: C?): C? = collection.emptyToNull()

    fun nullIfBlank(text: String?): String? = if (text.isNullOrBlank()) null else text

    fun <T> exhaustive(value: T): T = value

    /**
     * A stable numeric id for a string id: its number when it is one, else its hash.
     */
    fun parseId(id: String): Long = id.toLongOrNull() ?: id.hashCode().toLong()

    fun toUri(url: String): Uri = Uri.parse(url)

    fun trimText(text: String): String = text.trim()

    /**
     * The url with "https://" in front when it names no scheme; an empty url stays empty.
     */
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        return if (trimmed.isEmpty() || trimmed.contains("://")) trimmed else "https://$trimmed"
    }
}
