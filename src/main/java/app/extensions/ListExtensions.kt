package app.extensions

/**
 * A list holding the same item count times.
 */
fun <T> repeatItem(item: T, count: Int): List<T> = List(count) { item }
