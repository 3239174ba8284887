package app.io.streams

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies all characters from this reader to the given [out] writer and returns the number of characters copied.
 * The reader and the writer are not closed.
 *
 * @param bufferSize the size of the buffer which is used while reading characters from the underlying reader.
 */
@Throws(IOException::class)
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    // Long, so counts above Int.MAX_VALUE chars do not overflow.
    var charsCopied: Long = 0
    // bufferSize must be at least 1, because a zero-length buffer makes read return 0 and the loop
    // never ends.
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads this reader content as a String.
 */
@Throws(IOException::class)
fun Reader.readText(): String {
    // The whole reader is held in memory until toString returns.
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
