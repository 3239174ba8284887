package util

/**
 * Null for a null or empty string, else the string itself.
 */
fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

/**
 * Null for null or empty text (e.g. an EditText's), else the text itself.
 */
fun CharSequence?.nullIfEmpty(): CharSequence? = if (isNullOrEmpty()) null else this

/**
 * Null for a null or empty collection, else the collection itself.
 */
fun <C : Collection<*>> C?.nullIfEmpty(): C? = if (isNullOrEmpty()) null else this

/**
 * Same as [String.nullIfEmpty], for callers that pass the string.
 */
@JvmName("nullIfEmptyString")
fun nullIfEmpty(value: String?): String? = value.nullIfEmpty()

/**
 * True when at least one of [values] is neither null nor empty.
 */
fun hasAnyValue(vararg values: String?): Boolean = values.any { !it.isNullOrEmpty() }

/**
 * A list holding this value the given number of times, e.g. loader rows.
 */
fun <T> T.repeated(times: Int): List<T> = List(times) { this }

/**
 * The text trimmed, or null when nothing is left.
 */
fun CharSequence?.trimToNull(): String? = this?.trim()?.toString().nullIfEmpty()

/**
 * A read-only copy without the null entries.
 */
fun <T : Any> List<T?>.toImmutableList(): List<T> = java.util.Collections.unmodifiableList(filterNotNull())

/**
 * The colour of a colour resource.
 */
fun android.content.res.Resources.getColorInt(@androidx.annotation.ColorRes id: Int): Int =
    androidx.core.content.res.ResourcesCompat.getColor(this, id, null)
