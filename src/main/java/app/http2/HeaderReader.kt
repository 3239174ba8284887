package app.http2

import okhttp3.Headers
import okio.BufferedSource
import java.io.EOFException

/** Reads header lines until an empty line; the total length read is bounded by [limit]. */
class HeaderReader(private val source: BufferedSource) {
    /**
     * Shared budget for the whole header block: each line's length is subtracted, so later reads
     * get a smaller bound.
     */
    private var limit = 256 * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            // An empty line ends the header block.
            if (line.isEmpty()) break
            result.add(line)
        }
        return result.build()
    }

    @Throws(EOFException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(limit)
        limit -= line.length
        return line
    }

}
