package com.dravono.apps.android.ui.scan.offline

import android.content.Context
import android.database.SQLException
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.list.ListState
import entities.OfflineScan
import entities.ParticipantInfo
import app.logging.Logger
import reporting.ErrorLogger
import subscribers.subscribeCompletable
import subscribers.subscribeFlowable
import subscribers.subscribeSingle
import app.imagepicker.ParticipantMapper
import app.imagepicker.ViewUtils

class OfflineScanListViewModel(context: Context,
                               private val utilsRepository: LocaleRepository,
                               private val userRepository: ContactRepository
)
    : BaseEventViewModel<ListState<ListItem>>() {

    private var loading = false
    private var syncing = false

    private var offlineScans: List<OfflineScanWrapper> = emptyList()
    private var displayItems = ArrayList<ListItem>()

    private val synchronizedHeader: String = context.getString(R.string.offline_scan_header_synchronized)
    private val syncErrorsHeader: String = context.getString(R.string.offline_scan_header_synchronization_errors)
    private val secondaryColor = ViewUtils.getColor(context, R.color.theme_secondary)
    private val blueColor = ViewUtils.getColor(context, R.color.blue_dravono)

    init {
        updateState(ListState())
    }

    override fun isStateCheckEnabled(): Boolean {
        return loading
    }

    private fun mapScans(scans: List<OfflineScan>): List<OfflineScanWrapper> {
        return scans.map { OfflineScanWrapper(it) }
    }

    private fun mapUsers(users: List<ParticipantInfo>): List<ScannedUserItem> {
        // Participants the mapper cannot convert are dropped rather than shown.
        return users.mapNotNull { item ->
            ParticipantMapper.toParticipant(item)
                    ?.let { item -> ScannedUserItem(item) }
        }
    }

    fun syncScans() {
        // Only one sync runs at a time; repeated taps are ignored.
        if (syncing) {
            return
        }

        // Nothing to sync, so only the refresh indicator is stopped.
        if (offlineScans.isEmpty()) {
            updateState(state.copy(refreshing = false))
            return
        }

        syncing = true
        updateState(state.copy(refreshing = true))
        addDisposable(userRepository.syncOfflineScans()
                .doOnTerminate {
                    // Runs on both completion and error, so later sync and load calls are not
                    // blocked.
                    syncing = false
                }
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeCompletable(
                        error = this::onSyncError,
                        complete = this::onSyncCompleted
                )
        )
    }

    private fun onSyncCompleted() {
        // A sync changes the stored scans, so the list is reloaded once the syncing flag has been
        // cleared.
        updateState(state.copy(displayItems, false))
        loadOfflineScans()
    }

    private fun onSyncError(error: Throwable) {
        Logger.d(error, "Error during offline scans synchronization")

        // Database errors are also sent to the error log with their message.
        if (error is SQLException) {
            ErrorLogger.log("Error syncing offline scans: \n${error.message}")
        }

        val errorMsg = exceptionHandler.getMessage(error)
        updateState(state.copy(displayItems, false, errorMsg))
    }

    fun loadOfflineScans() {
        if (syncing) {
            // don't refresh the list while a sync is in progress
            return;
        }

        // Drops the earlier scan subscription and any pending user load, so only one stream keeps
        // updating the list.
        clearDisposables()
        // Every emission of the scan stream triggers a new user load.
        addDisposable(utilsRepository.observeScans()
                .subscribeOn(schedulerProvider.ioScheduler)
                .map { items -> mapScans(items) }
                .subscribeFlowable(error = this::onError, next = this::onScans))
    }

    private fun onScans(offlineScans: List<OfflineScanWrapper>) {
        this.offlineScans = offlineScans
        loadScannedUsers()
    }

    private fun onError(error: Throwable) {
        Logger.d(error, "Error accessing offline scans")

        val errorMsg = exceptionHandler.getMessage(error)
        updateState(state.copy(displayItems, false, errorMsg))
    }

    private fun loadScannedUsers() {
        addDisposable(utilsRepository.getUsers()
                .subscribeOn(schedulerProvider.ioScheduler)
                .map { items -> mapUsers(items) }
                .subscribeSingle(
                        error = this::onScannedUsersError,
                        success = this::onScannedUsers
                )
        )
    }

    private fun onScannedUsers(scannedUsers: List<ScannedUserItem>) {
        // A new list, so the list held by the previous state is never changed.
        displayItems = ArrayList()
        displayItems.addAll(scannedUsers)
        displayItems.addAll(offlineScans)
        // Headers appear only when both users and scans exist. Example: 2 users and 3 scans give a
        // header at 0, users at 1 and 2, the error header at 3 and scans at 4 to 6.
        if (displayItems.size > scannedUsers.size && scannedUsers.isNotEmpty()) {
            displayItems.add(0, HeaderItem(synchronizedHeader, secondaryColor))
            // The index is counted after the first header is inserted, hence the extra 1.
            displayItems.add(scannedUsers.size + 1, HeaderItem(syncErrorsHeader, blueColor))
        }
        updateState(state.copy(displayItems, false))
    }

    private fun onScannedUsersError(error: Throwable) {
        displayItems.addAll(offlineScans)
        Logger.d(error, "Error accessing scanned users")

        val errorMsg = exceptionHandler.getMessage(error)
        updateState(state.copy(displayItems, syncing, errorMsg))
    }

    fun deleteAllScans() {
        utilsRepository.deleteAllScans()
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeCompletable(error = this::onDeleteError)
    }

    private fun onDeleteError(error: Throwable) {
        Logger.d(error, "Error deleting scans")

        val errorMsg = exceptionHandler.getMessage(error)
        updateState(state.copy(refreshing = false, error = errorMsg))
    }
}
