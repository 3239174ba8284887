package com.dravono.apps.feature.scan.dialog

import android.os.Bundle

/**
 * Arguments of the offline scan dialog, as ScanDirections.toOfflineDialog writes them.
 */
data class OfflineScanDialogArgs(val content: String) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfflineScanDialogArgs {
      val content = bundle.getString("scanContent")
          ?: throw IllegalArgumentException("Argument \"scanContent\" is marked as non-null but was passed a null value.")
      return OfflineScanDialogArgs(content)
    }
  }
}
