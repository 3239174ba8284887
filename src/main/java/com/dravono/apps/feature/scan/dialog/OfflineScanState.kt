package com.dravono.apps.feature.scan.dialog

import com.dravono.apps.core.ui.base.ViewState
import dc.OfflineScan

/**
 * A non-null scanResult means the lookup succeeded.
 */
class OfflineScanState(
		val scanResult: OfflineScan? = null,
		private val message: String? = null
) : ViewState {

	override fun getErrorMessage(): String? = message
}
