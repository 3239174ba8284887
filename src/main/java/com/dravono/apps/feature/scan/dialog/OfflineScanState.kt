/*
 * View state that holds either a found offline scan or a message exposed as errorMessage.
 */
package com.dravono.apps.feature.scan.dialog

import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.data.db.room.model.OfflineScan

class OfflineScanState(
		val scanResult: OfflineScan? = null,
		private val message: String? = null
) : ViewState {

	override val errorMessage: String?
		get() = message
}
