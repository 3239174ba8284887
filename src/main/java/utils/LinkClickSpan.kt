package utils

import android.text.style.URLSpan

/**
 * The app's own link span, keeping the url of the span it replaces.
 */
class LinkClickSpan(url: String) : URLSpan(url)
