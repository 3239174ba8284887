package extensions

import android.content.Intent
import android.os.Bundle

/**
 * Reads an extra the intent must carry; a missing one throws.
 */
fun Intent.requireBundleExtra(name: String): Bundle =
    requireNotNull(getBundleExtra(name)) { "Missing extra $name" }

fun Intent.requireIntExtra(name: String): Int {
    require(hasExtra(name)) { "Missing extra $name" }
    return getIntExtra(name, 0)
}
