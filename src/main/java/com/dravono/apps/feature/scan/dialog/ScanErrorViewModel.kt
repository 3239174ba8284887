/*
 * View model for the scan error screen that adds nothing to the base event view model beyond
 * fixing its state type to ScanErrorState.
 */
package com.dravono.apps.feature.scan.dialog

import android.content.Context
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import javax.inject.Inject

class ScanErrorViewModel @Inject constructor(
		context: Context,
		accessRepository: AuthRepository)
	: BaseEventViewModel<ScanErrorState>()
