package app.extensions

import android.content.Intent
import android.os.Bundle

/** The bundle extra under key, or null. */
fun Intent.getBundle(key: String): Bundle? = getBundleExtra(key)
