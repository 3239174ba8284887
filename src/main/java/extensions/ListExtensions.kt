package extensions

/**
 * A list holding [item] [count] times, e.g. loading placeholders.
 */
fun <T> listOfCopies(item: T, count: Int): List<T> = List(count) { item }

/**
 * A copy of this list with the element at [index] replaced by [item].
 */
fun <T> List<T>.replaceAt(index: Int, item: T): List<T> = toMutableList().also { it[index] = item }
