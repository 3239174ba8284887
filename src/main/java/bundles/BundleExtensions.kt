package bundles

import android.os.Bundle

/**
 * The String stored under [key]; throws IllegalArgumentException when it is missing or null.
 */
fun Bundle.requireString(key: String): String =
    requireNotNull(getString(key)) { "Missing String argument: $key" }

/**
 * The Boolean stored under [key]; throws IllegalArgumentException when the key is missing.
 */
fun Bundle.requireBoolean(key: String): Boolean {
    require(containsKey(key)) { "Missing Boolean argument: $key" }
    return getBoolean(key)
}
