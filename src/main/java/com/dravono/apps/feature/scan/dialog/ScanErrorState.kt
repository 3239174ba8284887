/*
 * View state that holds the optional URL for the scan error screen's info buttons and a message
 * exposed as errorMessage.
 */
package com.dravono.apps.feature.scan.dialog

import com.dravono.apps.core.ui.base.ViewState

class ScanErrorState(
		val url: String? = null,
		private val message: String? = null
) : ViewState {

	override val errorMessage: String?
		get() = message
}
