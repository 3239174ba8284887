/*
 * Declares a single method that builds an Intent from a Config, an optional type and a flag.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import app.config.Config

interface DetailIntentFactory {
    fun createDetailIntent(context: Context, raw: Config, type: String?, flag: Boolean): Intent
}
