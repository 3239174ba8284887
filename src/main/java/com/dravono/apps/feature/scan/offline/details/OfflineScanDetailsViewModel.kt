/*
 * Runs saves for the details screen on the io scheduler. Both public methods pass the scan to the
 * repository. Failures go to onError, which logs them and posts a SimpleViewState with the
 * handler's message.
 */
package com.dravono.apps.feature.scan.offline.details

import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.SimpleViewState
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.data.db.room.model.OfflineScan
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger

class OfflineScanDetailsViewModel(
    private val utilityRepository: LocaleRepository
) : BaseEventViewModel<ViewState>() {

    private fun onError(e: Throwable) {
        Logger.error(e, "Error saving offline scan!")
        postState(SimpleViewState(exceptionHandler.getErrorMessage(e)))
    }

    /**
     * Calls the repository's saveScan with the given scan.
     */
    fun deleteScan(scan: OfflineScan) {
        utilityRepository.saveScan(scan)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = this::onError)
    }

    /**
     * ignoreElement drops the returned id, so the subscriber sees only completion or an error.
     */
    fun saveScan(scan: OfflineScan) {
        utilityRepository.saveScanAndGetId(scan)
            .subscribeOn(schedulerProvider.ioScheduler)
            .ignoreElement()
            .subscribeBy(onError = this::onError)
    }
}
