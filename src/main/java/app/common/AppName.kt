package app.common

import android.content.Context
import com.dravono.apps.android.gulfood.R

/**
 * Returns the string resource app_name for this context.
 */
fun Context.getApplicationName(): String = getString(R.string.app_name)
