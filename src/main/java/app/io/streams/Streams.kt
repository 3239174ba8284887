package app.io.streams

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies bytes from this input stream to the given [out] stream and returns the number of bytes copied.
 *
 * Note that this function does not close any of these streams, it is the responsibility
 * of the caller to close the streams. If an I/O error occurs reading from the stream or writing to the
 * stream, it may do so after some bytes have already been copied.
 *
 * The operation is *not* atomic in case of exceptions: it may read some bytes from this
 * stream, but not write them to the [out] stream.
 */
@Throws(IOException::class)
fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    // Long, so totals above Int.MAX_VALUE bytes do not overflow.
    var bytesCopied: Long = 0
    // bufferSize must be at least 1, because a zero-length buffer makes read return 0 and the loop
    // never ends.
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    // Only a negative count (-1) marks end of stream, while a read of 0 bytes keeps looping.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * Reads this stream completely into a byte array.
 */
@Throws(IOException::class)
fun InputStream.readBytes(): ByteArray =
    ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, available())).also { copyTo(it) }.toByteArray()
