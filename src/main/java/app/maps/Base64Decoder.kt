/*
 * Decodes Base64 text into a UTF-8 string and returns null instead of throwing on malformed input.
 */
package app.maps

import android.util.Base64
import java.nio.charset.Charset

class Base64Decoder {
    fun decodeBase64(stringToDecode: String): String? = try {
        val data: ByteArray = Base64.decode(stringToDecode.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        String(data, Charset.forName("UTF-8"))
    } catch (e: Exception) {
        null
    }
}
