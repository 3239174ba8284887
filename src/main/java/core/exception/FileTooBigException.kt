/*
 * Reports a file over its size limit, with both sizes kept as values.
 */
package core.exception

data class FileTooBigException(
    override val message: String,
    val actualSize: Long,
    val maxAllowedSize: Long
) : Exception()
