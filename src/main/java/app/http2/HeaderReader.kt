package app.http2

import buffer.BufferedInput
import okhttp3.u_2
import java.io.EOFException

/** Reads header lines until an empty line; the total length read is bounded by [limit]. */
class HeaderReader(private val source: BufferedInput) {
    /**
     * Shared budget for the whole header block: each line's length is subtracted, so later reads
     * get a smaller bound.
     */
    private var limit = 256 * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): u_2 {
        val result = u_2.a_2()
        while (true) {
            val line = readLine()
            // An empty line ends the header block.
            if (line.isEmpty()) break
            result.c(line)
        }
        return result.f()
    }

    @Throws(EOFException::class)
    fun readLine(): String {
        val line = source.readLine(limit)
        limit -= line.length
        return line
    }

}
