package placeholders

/**
 * [count] copies of this placeholder: the rows shown while a page loads.
 */
fun <T> T.createSkeletons(count: Int): List<T> = List(count) { this }
