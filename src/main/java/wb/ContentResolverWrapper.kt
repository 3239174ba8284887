package wb

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.InputStream

/**
 * The ContentResolver calls the app makes on content:// uris.
 */
class ContentResolverWrapper(private val contentResolver: ContentResolver) {

    /**
     * The display name (null if the provider gives none) and the size in bytes (0 if unknown).
     */
    fun queryFileInfo(uri: Uri): Pair<String?, Long> =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            ?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                val name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 && !cursor.isNull(it) }?.let(cursor::getString)
                val size = cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !cursor.isNull(it) }?.let(cursor::getLong)
                name to (size ?: 0L)
            } ?: (null to 0L)

    fun getMimeType(uri: Uri): String? = contentResolver.getType(uri)

    fun openInputStream(uri: Uri): InputStream? = contentResolver.openInputStream(uri)
}
