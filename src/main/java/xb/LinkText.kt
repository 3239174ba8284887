package xb

import java.net.URLEncoder

/** This text as a URL query value (UTF-8), e.g. "#food fair" -> "%23food+fair". */
fun String.encode(): String = URLEncoder.encode(this, "utf-8")

/** A link as typed by an organiser, made openable: one without a scheme gets https://. */
fun sanitizeUrl(url: String): String {
    val trimmed = url.trim()
    return if (trimmed.contains("://")) trimmed else "https://$trimmed"
}

/** A title for a link's screen: trimmed, empty when there is none. */
fun normalizeTitle(title: String?): String = title?.trim().orEmpty()
