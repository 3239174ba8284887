package utils

/**
 * A domain such as "team.example" becomes "https://team.example"; a value that already has a scheme
 * is returned as is.
 */
fun String.toUrl(): String = if (contains("://")) this else "https://$this"
