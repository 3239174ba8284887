/*
 * Reads the scan error screen's arguments: the error kind is required and the redirect URL may be
 * null.
 */
package com.dravono.apps.feature.scan.dialog

import android.os.Bundle

/**
 * Arguments of the scan error screen, as ScanDirections.toScanError writes them.
 */
data class ScanErrorArgs(val scanError: ScanError, val url: String?) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanErrorArgs {
      // The class loader is set before getSerializable, so the ScanError enum can be restored from
      // the bundle.
      bundle.setClassLoader(ScanErrorArgs::class.java.classLoader)
      // A missing or null "scan" entry throws IllegalArgumentException.
      val scanError = bundle.getSerializable("scan") as ScanError?
          ?: throw IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.")
      return ScanErrorArgs(scanError, bundle.getString("redirectUrl"))
    }
  }
}
