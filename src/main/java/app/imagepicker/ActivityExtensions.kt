/*
 * Helpers that take an Activity or Context and return its root content view, check
 * picture-in-picture support, clear the light status bar flag, or find the Activity behind a
 * wrapped Context.
 */
package app.imagepicker

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup

fun Activity.getContentView(): ViewGroup {
  return findViewById(android.R.id.content)
}

fun Activity.isPictureInPictureSupported(): Boolean {
  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}

fun Activity.clearLightStatusBar() {
  val decor = window.decorView
  // The mask clears only the light-status-bar bit and leaves every other visibility flag as it
  // was.
  decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

/**
 * The activity this context is or wraps, or null.
 */
fun android.content.Context.findActivity(): Activity? {
  var context: android.content.Context? = this
  // Each step follows baseContext; a Context that is not a wrapper, or null, ends the loop and the
  // function returns null.
  while (context is android.content.ContextWrapper) {
    if (context is Activity) return context
    context = context.baseContext
  }
  return null
}
