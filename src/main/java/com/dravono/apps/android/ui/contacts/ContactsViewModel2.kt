/*
 * A view model that keeps a searched and sorted contact list for a screen and publishes it, with
 * loading, error, offline scan count and QR scan availability, as view state. refresh() subscribes
 * to the repository's connections stream and pairs each emission with the local tags. On the main
 * thread it stores the raw list and tag filter, then filters by the search query and sorts. Later
 * search or sort changes re-run the filter on the stored list off the main thread. Both pipelines
 * share the loading flag, and refreshIfIdle reads it. Deletions reported by the repository are
 * removed from the local database and then from the shown list without a refetch.
 */
package com.dravono.apps.android.ui.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.DatabaseRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.Refreshable
import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.feature.scan.base.ScanMode
import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.core.data.db.room.model.contacts.Contact as ApiContact
import api.ApiContactType
import sorting.SortOption
import com.dravono.apps.android.ui.contacts.model.ContactTag as Contact
import com.dravono.apps.android.ui.contacts.model.ContactEntry
import com.dravono.apps.android.ui.contacts.model.ContactItem
import com.dravono.apps.android.ui.contacts.model.ListItem
import com.dravono.apps.android.ui.contacts.model.TagFilter
import com.dravono.apps.android.ui.contacts.model.UserEntry
import kotlinx.coroutines.launch
import app.liveevent.SingleEventLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.Logger

class ContactsViewModel2(
    preferencesManager: PreferencesManager,
    private val usersRepository: ContactRepository,
    private val utilityRepository: LocaleRepository,
    private val getQrCodeScanAvailableUseCase: GetQrCodeScanAvailableUseCase,
    private val db: DatabaseRepository,
) : BaseEventViewModel<ContactsViewState>(), Refreshable {

    /**
     * Last filtered list handed to showContacts; onFetchError reposts it together with the error
     * message.
     */
    private var contacts: List<ListItem> = emptyList()
    private var offlineScansCount = 0
    /**
     * Unfiltered result of the latest fetch emission; search and sort changes filter this list
     * instead of fetching again, so before the first emission they produce an empty list.
     */
    private var allContacts: List<ContactItem> = emptyList()
    private var pullToRefreshEnabled = false
    private var loading: Boolean = false
    /**
     * When no saved mode exists, or parsing yields null, NAME is used; filterContacts reads this
     * option at the moment it runs.
     */
    private var sortMode: SortOption<*> = (preferencesManager.contactsSortMode?.let { ContactSortType.parse(it) } ?: ContactSortType.NAME).createComparator()
    private var tagFilter: TagFilter = TagFilter(listOf())
    private var searchQuery: String? = null
    private var fetchDisposable: Disposable? = null
    private var filterDisposable: Disposable? = null

    private val searchEnabled = true
    private val scanEvents = SingleEventLiveData<ContactsAction>()
    val scanEventsLiveData: LiveData<ContactsAction> = scanEvents

    override fun onCreated() {
        super.onCreated()
        // An empty state is posted first so that refresh, which reads state.items, starts from a
        // defined state.
        postStateImmediately(ContactsViewState(emptyList()))
        refresh()
        // Each deleted id is removed from the local database on the io scheduler, and
        // toSingleDefault passes the same id on so the main thread can drop it from the shown
        // list.
        usersRepository.observeDeletedConnections()
            .observeOn(schedulerProvider.ioScheduler)
            .flatMapSingle { deletedConnectionId -> db.deleteContact(deletedConnectionId).toSingleDefault(deletedConnectionId) }
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe { userId -> onContactDeleted(userId) }
            .addTo()
    }

    /**
     * The count is stored as well as posted, so states built later by refresh, showContacts and
     * onFetchError keep showing it.
     */
    fun loadOfflineScansCount() {
        utilityRepository
            .getScans()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe(
                { offlineScans -> onOfflineScansCount(offlineScans) },
                { error -> onOfflineScansError(error) },
            )
    }

    @Suppress("RxLeakedSubscription")
    override fun refresh() {
        // The earlier fetch and filter subscriptions are disposed first, so an older fetch or
        // filter pass cannot post results over this refresh.
        fetchDisposable?.dispose()
        filterDisposable?.dispose()
        // The current items stay visible while the loading indicator is on.
        postStateImmediately(ContactsViewState(state.items, isLoading = true, offlineScansCount = offlineScansCount))
        refreshScanQrCodeAvailability(eventId)

        // Every emission of the connections stream triggers a new one-shot read of local tags, so
        // tag changes are picked up whenever the connections change.
        fetchCurrentUserContacts()
            .flatMapSingle { contacts -> fetchTagFilter().map { tagFilter -> contacts to tagFilter } }
            .observeOn(schedulerProvider.mainScheduler)
            .map {
                // These fields are written on the main thread, the same thread the search and sort
                // setters run on.
                allContacts = it.first
                tagFilter = it.second
                // Here filtering runs on the main thread, unlike applyFilterAsync, which moves it
                // to the computation scheduler.
                filterContacts(tagFilter, allContacts, searchQuery)
            }
            .doOnSubscribe { loading = true }
            .doOnDispose { loading = false }
            .doOnTerminate {
                // The refreshing flag is cleared only when the connections stream ends (completes
                // or fails), not on each emission.
                postStateImmediately(state.copy(isLoading = false))
                loading = false
            }
            .subscribe(
                { contacts -> showContacts(contacts, false) },
                { error -> onFetchError(error) }
            )
            .also { fetchDisposable = it }
            .addTo()
    }

    // region: Public interface
    fun startCardScan() {
        emitScanRequest(ScanMode.CARD)
    }

    fun startQrCodeScan() {
        emitScanRequest(ScanMode.QR_CODE)
    }

    /**
     * loading is set on subscribe and cleared on dispose, termination or filter success, so a
     * refresh is skipped while a fetch or filter is running.
     */
    fun refreshIfIdle() {
        if (!loading) {
            refresh()
        }
    }

    /**
     * Only an exact repeat is ignored: null and "" count as different here, although
     * filterContacts treats both as no query and returns every contact.
     */
    fun setSearchQuery(query: String?) {
        if (query == searchQuery) return
        searchQuery = query
        applyFilterAsync(tagFilter, allContacts, query)
    }

    fun setSortMode(value: SortOption<*>) {
        // An equal option is skipped, so re-selecting the current sort mode does not re-run the
        // filter.
        if (value == sortMode) return
        sortMode = value
        applyFilterAsync(tagFilter, allContacts, searchQuery)
    }

    override fun isStateCheckEnabled(): Boolean = pullToRefreshEnabled

    /**
     * A new event id re-checks QR scan availability; a null id marks it unavailable at once.
     */
    override fun selectEventId(value: String?) {
        super.selectEventId(value)
        refreshScanQrCodeAvailability(value)
    }

    override fun isEventIdObservationEnabled(): Boolean = searchEnabled

    /**
     * The export result is posted as state.contactUrl, and a failure clears contactUrl and sets
     * errorMessage instead.
     */
    fun exportContacts() {
        usersRepository.exportContacts()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe({ message -> onContactsExported(message) }, { error -> onExportError(error) })
    }

    fun getSearchQuery(): String? = searchQuery

    // endregion

    private fun emitScanRequest(mode: ScanMode) {
        // The availability flag is the value in state when the request is made, so a pending
        // availability check is not awaited.
        scanEvents.postValue(ContactsAction.OpenScanner(mode, state.qrCodeScanAvailable))
    }

    // region: Logic

    private fun fetchCurrentUserContacts(): Observable<List<ContactItem>> {
        // Connections are read on the io scheduler and mapped to list items on the computation
        // scheduler, once per emission.
        return usersRepository.observeConnections()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.computationScheduler)
            .map { contacts -> contacts.mapNotNull { contact -> toContact(contact) } }
    }

    private fun fetchTagFilter(): Single<TagFilter> {
        // The tag text fills both fields of each ContactTag.
        return usersRepository.getLocalTags()
            .map { tags -> TagFilter(tags.map { tag -> Contact(tag.tag, tag.tag) }) }
    }

    /**
     * Example: the query " ann " is trimmed to "ann" and matches the name "Joanna" or the company
     * "Annex" regardless of case; a null or blank query keeps every contact, which is then only
     * sorted.
     */
    private fun filterContacts(tagFilter: TagFilter, contacts: List<ContactItem>, searchQuery: String?): List<ListItem> {
        val queryFiltered = if (searchQuery.isNullOrBlank()) {
            contacts
        } else {
            val query = searchQuery.trim()
            contacts.filter { entry ->
                val name = entry.name
                val company = entry.company
                val title = entry.position
                name.contains(query, ignoreCase = true) ||
                    (company != null && company.contains(query, ignoreCase = true)) ||
                    (title != null && title.contains(query, ignoreCase = true))
            }
        }
        // An empty match skips sorting and returns an empty list.
        if (queryFiltered.isEmpty()) return emptyList()
        return sortMode.sort(tagFilter, queryFiltered)
    }

    private fun toContact(apiContact: ApiContact): ContactItem? {
        return when (apiContact.type) {
            // USER and CONTACT map the same fields onto UserEntry and ContactEntry respectively.
            ApiContactType.USER -> UserEntry(
                id = apiContact.id,
                firstName = apiContact.firstName,
                lastName = apiContact.lastName,
                position = apiContact.position,
                company = apiContact.company,
                image = apiContact.image,
                status = ConnectionStatus.from(apiContact.status),
                connected = apiContact.connected
            )
            ApiContactType.CONTACT -> ContactEntry(
                id = apiContact.id,
                firstName = apiContact.firstName,
                lastName = apiContact.lastName,
                position = apiContact.position,
                company = apiContact.company,
                image = apiContact.image,
                status = ConnectionStatus.from(apiContact.status),
                connected = apiContact.connected
            )
        }
    }

    // endregion

    // region: onEvent handlers

    /**
     * Called when a contact has been deleted.
     * The contact is removed from the shown list without fetching the contacts again.
     */
    private fun onContactDeleted(contactId: String) {
        val contacts = state.items.toMutableList()
        // Only the first matching ContactItem is removed; if none matches, remove receives null
        // and the list is left unchanged.
        contacts.remove(contacts.find { it is ContactItem && it.id == contactId })
        postStateImmediately(state.copy(items = contacts))
    }

    private fun onContactsExported(message: String) {
        postStateImmediately(state.copy(isLoading = false, contactUrl = message))
    }

    private fun onExportError(error: Throwable) {
        Logger.d(error, "Error exporting contacts!")
        val message = exceptionHandler.getErrorMessage(error)
        postStateImmediately(state.copy(isLoading = false, contactUrl = null, errorMessage = message))
    }

    private fun onFetchError(error: Throwable) {
        Logger.d(error, "Error fetching contacts!")
        val message = exceptionHandler.getErrorMessage(error)
        // A fresh state is built from the last shown list instead of copying, so fields not passed
        // here take their ContactsViewState defaults.
        postStateImmediately(ContactsViewState(contacts, errorMessage = message, offlineScansCount = offlineScansCount))
    }

    private fun showContacts(contacts: List<ListItem>, scrollToTop: Boolean) {
        this.contacts = contacts
        // scrollToTop is carried in the reordered field of the state.
        postStateImmediately(state.copy(items = contacts, reordered = scrollToTop, offlineScansCount = offlineScansCount))
    }

    private fun onOfflineScansCount(offlineScans: List<OfflineScan>) {
        offlineScansCount = offlineScans.size
        // A successful count also clears any earlier error message.
        postStateImmediately(state.copy(offlineScansCount = offlineScansCount, errorMessage = null))
    }

    private fun onOfflineScansError(error: Throwable) {
        Logger.d(error, "Error fetching contacts!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        postStateImmediately(state.copy(errorMessage = errorMessage))
    }

    // endregion

    // region: Private helpers

    private fun refreshScanQrCodeAvailability(eventId: String?) {
        // Without an event id, no lookup is made.
        if (eventId == null) {
            postStateImmediately(state.copy(qrCodeScanAvailable = false))
            return
        }
        // A failed lookup is swallowed by runCatching, and qrCodeScanAvailable keeps its previous
        // value.
        viewModelScope.launch {
            runCatching {
                getQrCodeScanAvailableUseCase.isQrCodeScanAvailable(eventId)
            }.onSuccess { available ->
                postStateImmediately(state.copy(qrCodeScanAvailable = available))
            }
        }
    }

    private fun applyFilterAsync(tagFilter: TagFilter, contacts: List<ContactItem>, searchQuery: String?) {
        // Disposing the previous pass means only the latest query or sort result reaches the
        // screen; its doOnDispose clears loading before the new subscribe sets it again.
        filterDisposable?.dispose()
        // filterContacts runs on the computation scheduler and reads sortMode when the pass
        // starts, not when applyFilterAsync is called.
        Single.create<List<ListItem>> { emitter ->
            emitter.onSuccess(filterContacts(tagFilter, contacts, searchQuery))
        }
            .doOnSubscribe { loading = true }
            .doOnDispose { loading = false }
            .doOnSuccess {
                loading = false
            }
            .subscribeOn(schedulerProvider.computationScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe { filteredContacts ->
                showContacts(filteredContacts, true)
            }
            .also { filterDisposable = it }
            .addTo()
    }
    // endregion

}
