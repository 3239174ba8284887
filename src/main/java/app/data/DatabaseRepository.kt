package app.data

import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.db.room.model.event.Event
import contacts.ApiContact
import contacts.ApiTag
import contacts.ContactTagLink
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import local.HeaderItem
import local.OfflineScan
import local.ParticipantInfo
import scheduler.SchedulerProvider
import time.DateProvider

/**
 * Two stores are used: nonPurgeableDb holds users and offline scans, and appDatabase holds
 * connections, contacts, tags and events.
 */
class DatabaseRepository(
    private val dateProvider: DateProvider,
    private val nonPurgeableDb: NonPurgeableDatabase,
    private val appDatabase: AppDatabase,
    private val schedulerProvider: SchedulerProvider
) {

    fun clearNonPurgeable(): Completable {
        return nonPurgeableDb.userDao().clear()
    }

    /**
     * Fire-and-forget: this subscribes on the io scheduler itself and returns nothing, so callers
     * cannot wait for it or see errors. The outcome is only logged.
     */
    fun clearAppDatabase() {
        val clear = appDatabase.clear().subscribeOn(schedulerProvider.ioScheduler)
        clear.subscribeBy(
            onError = ClearErrorLogger::logError,
            onComplete = ClearSuccessLogger::logCleared
        )
    }

    fun deleteContact(id: String): Completable = appDatabase.contactDao().delete(id)
    fun updateConnection(info: HeaderItem): Completable = appDatabase.connectionDao().update(info)
    fun deleteScan(scan: OfflineScan): Completable = nonPurgeableDb.offlineScanDao().delete(scan)

    fun observeConnection(connectionId: String) =
        appDatabase.connectionDao().get(connectionId)

    fun observeConnections() = appDatabase.connectionDao().getAll()
    fun observeContacts(): Single<List<ApiContact>> = appDatabase.contactDao().getAll()
    fun observeEvent(eventId: String) = appDatabase.eventDao().get(eventId)
    fun observeEventList(limit: Int): Single<List<Event>> = appDatabase.eventDao().getList(limit)
    fun observeScans(): Single<List<OfflineScan>> = nonPurgeableDb.offlineScanDao().getAll()
    fun observeUsers(): Single<List<ParticipantInfo>> = nonPurgeableDb.userDao().getAll()
    fun observeTags(): Single<List<ApiTag>> = appDatabase.contactTagDao().getAll()
    fun observeContactsByTag(tag: String): Single<List<ApiContact>> =
        appDatabase.contactTagLinkDao().getContactsByTag(tag)

    fun observeEventsFlow() = appDatabase.eventDao().observe()
    fun observeScansFlow() = nonPurgeableDb.offlineScanDao().observeAll()

    fun createScan(
        content: String,
        firstName: String?,
        lastName: String?,
        company: String?,
        tags: List<String>?
    ): Single<OfflineScan> {
        // Empty content is reported as a failed Single rather than thrown, so callers receive it
        // through onError.
        if (content.isEmpty()) {
            return Single.error(IllegalArgumentException("Empty content!"))
        }
        val now = dateProvider.now()
        val scan = OfflineScan(0, content, now, firstName, lastName, company, tags)
        val scanDao = nonPurgeableDb.offlineScanDao()
        // The emitted scan is a copy carrying the id that insert returns in place of the 0 passed
        // in.
        return scanDao.insert(scan)
            .map { scan.copy(id = it) }
    }

    fun insertUser(user: ParticipantInfo): Single<Long> {
        return nonPurgeableDb.userDao().insert(user)
    }

    fun saveConnection(info: HeaderItem): Completable {
        return appDatabase.connectionDao().insert(info)
    }

    /**
     * All tags and tag links are replaced, but existing contacts are not cleared. With an empty
     * list, only the clearing runs.
     */
    fun saveContacts(contacts: List<Pair<ApiContact, List<ApiTag>>>): Completable {
        val completables = contacts.map { (contact, tags) ->
            val localContact = appDatabase.contactDao().insert(contact)
            val contactTagsCompletable = contactTagsCompletable(contact, tags)
            // concat inserts the contact before its tags and links.
            Completable.concat(
                listOf(
                    localContact,
                    contactTagsCompletable
                )
            )
        }

        // andThen makes every clear finish before any insert is subscribed. Inserts for different
        // contacts are merged and may interleave.
        return appDatabase.contactTagDao().clear()
            .andThen(clearAllTagLinks())
            .andThen(Completable.merge(completables))
    }

    private fun clearAllTagLinks(): Completable {
        val clearContactTags = appDatabase.contactTagDao().clear()
        val clearTagLinks = appDatabase.contactTagLinkDao().clear()
        return Completable.merge(
            listOf(
                clearContactTags,
                clearTagLinks
            )
        )
    }

    private fun contactTagsCompletable(
        contact: ApiContact,
        tags: List<ApiTag>
    ): Completable {
        val tagLinks = tags.map { tag ->
            val contactTagLink = ContactTagLink(contact.id, tag.id)
            // The tag row is inserted before the link that refers to it.
            Completable.concat(
                listOf(
                    appDatabase.contactTagDao().insert(tag),
                    appDatabase.contactTagLinkDao().insert(contactTagLink)
                )
            )
        }
        return Completable.merge(tagLinks)
    }

    fun saveEvent(event: Event) = appDatabase.eventDao().insert(event)
    fun insertScan(scan: OfflineScan): Single<Long> =
        nonPurgeableDb.offlineScanDao().insert(scan)
}
