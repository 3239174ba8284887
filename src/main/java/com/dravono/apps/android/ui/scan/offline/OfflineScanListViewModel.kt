/*
 * Builds the offline scan list state by watching the stored scans, fetching the scanned users on
 * each emission and posting a ListState whose items are the users followed by the scans, with two
 * colored headers when both groups exist. The syncing flag stops reloads and repeat syncs while
 * the repository sync runs on the IO scheduler, and a completed sync triggers a reload. Failures
 * are logged and posted as an error message along with the last shown items. Deleting all scans
 * fires a clear on the IO scheduler.
 */
package com.dravono.apps.android.ui.scan.offline

import android.content.Context
import android.database.SQLException
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.data.db.room.model.OfflineScan
import entities.ParticipantInfo
import app.logging.Logger
import app.logging.ErrorLogger
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.imagepicker.toParticipant
import app.imagepicker.getColorCompat

class OfflineScanListViewModel(context: Context,
                               private val utilsRepository: LocaleRepository,
                               private val userRepository: ContactRepository
)
    : BaseEventViewModel<ListState<ListItem>>() {

    private var loading = false
    /**
     * True from the start of a sync until its stream terminates; while it is set, syncScans and
     * loadOfflineScans return at once.
     */
    private var syncing = false

    /**
     * Latest scans from observeScans; syncScans checks it so that a sync is skipped when nothing
     * is stored.
     */
    private var offlineScans: List<OfflineScanWrapper> = emptyList()
    /**
     * Last list that was posted; the error handlers reuse it so that a failure keeps the current
     * rows on screen.
     */
    private var displayItems = ArrayList<ListItem>()

    /**
     * Header texts and colors are resolved once from the context at construction.
     */
    private val synchronizedHeader: String = context.getString(R.string.offline_scan_header_synchronized)
    private val syncErrorsHeader: String = context.getString(R.string.offline_scan_header_synchronization_errors)
    private val secondaryColor = context.getColorCompat(R.color.secondary)
    private val blueColor = context.getColorCompat(R.color.blue_dravono)

    init {
        postState(ListState())
    }

    override fun isStateCheckEnabled(): Boolean {
        return loading
    }

    private fun mapScans(scans: List<OfflineScan>): List<OfflineScanWrapper> {
        return scans.map { OfflineScanWrapper(it) }
    }

    private fun mapUsers(users: List<ParticipantInfo>): List<ScannedUserItem> {
        return users.mapNotNull { item ->
            item.toParticipant()
                    ?.let { item -> ScannedUserItem(item) }
        }
    }

    fun syncScans() {
        if (syncing) {
            return
        }

        // With no scans there is nothing to send, so only the refresh indicator is turned off, as
        // after a pull on an empty list.
        if (offlineScans.isEmpty()) {
            postState(state.copy(isRefreshing = false))
            return
        }

        syncing = true
        postState(state.copy(isRefreshing = true))
        addDisposable(userRepository.syncOfflineScans()
                .doOnTerminate {
                    syncing = false
                }
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                        onError = this::onSyncError,
                        onComplete = this::onSyncCompleted
                )
        )
    }

    private fun onSyncCompleted() {
        // The old items are posted with refreshing off, then a reload rebuilds the list from what
        // the sync left stored.
        postState(state.copy(displayItems, false))
        loadOfflineScans()
    }

    private fun onSyncError(error: Throwable) {
        Logger.d(error, "Error during offline scans synchronization")

        // SQL failures are also sent to the error log with their message.
        if (error is SQLException) {
            ErrorLogger.log("Error syncing offline scans: \n${error.message}")
        }

        val errorMsg = exceptionHandler.getErrorMessage(error)
        postState(state.copy(displayItems, false, errorMsg))
    }

    fun loadOfflineScans() {
        if (syncing) {
            // don't refresh the list while a sync is in progress
            return;
        }

        // Dropping earlier subscriptions ends the previous scans stream and any pending user
        // fetch, so only one load feeds the list at a time.
        clearDisposables()
        addDisposable(utilsRepository.observeScans()
                .subscribeOn(schedulerProvider.ioScheduler)
                .map { items -> mapScans(items) }
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(onError = this::onError, onNext = this::onScans))
    }

    /**
     * Called on every emission of the scans stream, so each emission fetches the users again and
     * rebuilds the list.
     */
    private fun onScans(offlineScans: List<OfflineScanWrapper>) {
        this.offlineScans = offlineScans
        loadScannedUsers()
    }

    private fun onError(error: Throwable) {
        Logger.d(error, "Error accessing offline scans")

        val errorMsg = exceptionHandler.getErrorMessage(error)
        postState(state.copy(displayItems, false, errorMsg))
    }

    private fun loadScannedUsers() {
        addDisposable(utilsRepository.getUsers()
                .subscribeOn(schedulerProvider.ioScheduler)
                .map { items -> mapUsers(items) }
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                        onError = this::onScannedUsersError,
                        onSuccess = this::onScannedUsers
                )
        )
    }

    private fun onScannedUsers(scannedUsers: List<ScannedUserItem>) {
        displayItems = ArrayList()
        displayItems.addAll(scannedUsers)
        displayItems.addAll(offlineScans)
        // Headers are added only when both users and scans exist. For example, 2 users and 3 scans
        // give [synced header, u1, u2, errors header, s1, s2, s3]; the second header goes at index
        // 2+1=3 because the first header shifted the users by one.
        if (displayItems.size > scannedUsers.size && scannedUsers.isNotEmpty()) {
            displayItems.add(0, HeaderItem(synchronizedHeader, secondaryColor))
            displayItems.add(scannedUsers.size + 1, HeaderItem(syncErrorsHeader, blueColor))
        }
        postState(state.copy(displayItems, false))
    }

    private fun onScannedUsersError(error: Throwable) {
        // On failure only the scans are shown, without headers, and refreshing follows the syncing
        // flag.
        displayItems = ArrayList<ListItem>(offlineScans)
        Logger.d(error, "Error accessing scanned users")

        val errorMsg = exceptionHandler.getErrorMessage(error)
        postState(state.copy(displayItems, syncing, errorMsg))
    }

    fun deleteAllScans() {
        // This stream is not added to the disposables, so clearDisposables does not cancel it;
        // only errors are handled.
        utilsRepository.clearScans()
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = this::onDeleteError)
    }

    private fun onDeleteError(error: Throwable) {
        Logger.d(error, "Error deleting scans")

        val errorMsg = exceptionHandler.getErrorMessage(error)
        postState(state.copy(isRefreshing = false, errorMessage = errorMsg))
    }
}
