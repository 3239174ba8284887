package utils

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import links.LinkHandling

/**
 * Opens a clicked link with the app that handles its URL.
 */
class DefaultLinkClickListener : LinkHandling.ClickListener {

    override fun onClick(view: TextView, url: String): Boolean {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }
}
