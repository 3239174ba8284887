package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import javax.inject.Inject

/**
 * Content uris for the app's own files through the FileProvider of the manifest (authority
 * "<package>.fileprovider"), so another app such as the camera can write to them.
 */
class UriGenerator @Inject constructor() {

    fun generate(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
