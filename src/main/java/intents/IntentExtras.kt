package intents

import android.content.Intent

/**
 * The String extra under key; a screen started without it fails here, naming the key.
 */
fun Intent.requireStringExtra(key: String): String =
    requireNotNull(getStringExtra(key)) { "Missing intent extra: $key" }
