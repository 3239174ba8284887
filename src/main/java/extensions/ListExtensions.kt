package extensions

/**
 * A list holding [item] [count] times, e.g. loading placeholders.
 */
fun <T> listOfCopies(item: T, count: Int): List<T> = List(count) { item }
