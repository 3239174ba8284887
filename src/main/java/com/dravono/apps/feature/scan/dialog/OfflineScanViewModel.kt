/*
 * Handles a scan submission: it enqueues a background work request, then looks the content up in
 * the locale repository on the IO scheduler and posts a state with the match or with an error
 * message.
 */
package com.dravono.apps.feature.scan.dialog

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.resources.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.data.worker.ScanWorker
import com.dravono.apps.core.ui.base.BaseEventViewModel
import javax.inject.Inject
import app.logging.Logger

class OfflineScanViewModel @Inject constructor(
		private val context: Context,
		private val utilityRepository: LocaleRepository,
		private val workManager: WorkManager)
	: BaseEventViewModel<OfflineScanState>() {

	/**
	 * Read once when the view model is built, and used as the message when no content is given.
	 */
	private val defaultErrorTitle = context.getString(R.string.error_default_title)


	private fun onError(e: Throwable) {
		Logger.error(e, "Error occurred")
		postState(OfflineScanState(message = exceptionHandler.getErrorMessage(e)))
	}

	private fun enqueueScanWorker() {
		// The work request only runs once the device has a connected network; each call enqueues a
		// new one-time request.
		val constraints = Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()
		val work = OneTimeWorkRequestBuilder<ScanWorker>()
				.setConstraints(constraints)
				.build()
		workManager.enqueue(work)
	}

	fun submitScan(actionContent: String?) {
		// The worker is enqueued before the null check, so it is queued even when the content is
		// missing.
		enqueueScanWorker()
		actionContent ?: run {
			Logger.warning("Wrong state: actionContent not set!!")
			postState(OfflineScanState(message = defaultErrorTitle))
			return
		}
		clearDisposables()
		addDisposable(utilityRepository.findScanByContent(actionContent)
				.subscribeOn(schedulerProvider.ioScheduler)
				.subscribeBy(::onError, { result ->
					postState(OfflineScanState(scanResult = result))
				}))
	}
}
