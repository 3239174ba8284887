package downloads

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

/**
 * Hands a file to the system download manager under the given title.
 */
class SettingsHolder(private val context: Context) {

    fun download(url: String, title: String) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setTitle(title)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
