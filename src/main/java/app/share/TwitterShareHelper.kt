/*
 * Shares text to Twitter. It first sends a plain-text share to the Twitter app and falls back to
 * opening the web tweet intent when no such app can handle it. The fallback URL carries the
 * message in URL-encoded form.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object TwitterShareHelper {

    fun shareText(context: Context, message: String) {
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, message)
            setPackage("com.twitter.android")
            type = "text/plain"
        }.let {
            try {
                context.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException triggers the fallback, meaning the app is missing
                // or cannot receive the share.
                openTwitterIntent(context, message)
            }
        }

    }

    private fun openTwitterIntent(context: Context, s: String) {
        // An empty message opens nothing in the fallback path.
        if (s.isNotEmpty()) {
            Intent().apply {
                putExtra(Intent.EXTRA_TEXT, s)
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://twitter.com/intent/tweet?text=${encodeText(s)}")
            }.let {
                context.startActivity(it)
            }
        }
    }

    private fun encodeText(s: String): String {
        // If encoding fails, the empty default is returned, giving a tweet link with no text.
        // Spaces become "+", so "a b" becomes "a+b".
        var encodedText: String? = ""
        try {
            encodedText = URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return encodedText ?: ""
    }

}
