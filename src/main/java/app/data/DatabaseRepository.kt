/*
 * Gathers reads and writes over two Room databases, the app database and the non-purgeable one,
 * and returns them as RxJava Completable and Single values. Most methods pick a DAO and return its
 * stream unsubscribed, so nothing runs until the caller subscribes and chooses threads.
 * clearAppDatabase instead subscribes itself and reports only through the two loggers. Writes
 * spanning several tables are ordered by chaining with andThen, concat and merge.
 */
package app.data

import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.db.room.model.ContactInfo
import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.core.data.db.room.model.contacts.Contact
import com.dravono.apps.core.data.db.room.model.contacts.ContactTag
import com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin
import com.dravono.apps.core.data.db.room.model.event.Event
import entities.ParticipantInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import scheduler.SchedulerProvider
import time.DateProvider

class DatabaseRepository(
    private val dateProvider: DateProvider,
    private val nonPurgeableDb: NonPurgeableDatabase,
    private val appDatabase: AppDatabase,
    private val schedulerProvider: SchedulerProvider
) {

    fun clearNonPurgeable(): Completable {
        return nonPurgeableDb.getScannedConnectionDao().observeSyncState()
    }

    fun clearAppDatabase() {
        // clearAllTables runs only on subscription, and subscribeOn moves that blocking work onto
        // the IO scheduler.
        val clear = Completable.fromAction(appDatabase::clearAllTables).subscribeOn(schedulerProvider.ioScheduler)
        // The method subscribes here rather than returning the stream, so callers get no signal,
        // and the outcome reaches only the two loggers.
        clear.subscribeBy(
            onError = ClearErrorLogger::logError,
            onComplete = ClearSuccessLogger::logCleared
        )
    }

    fun deleteContact(id: String): Completable = appDatabase.getContactDao().delete(id)
    fun updateConnection(info: ContactInfo): Completable = appDatabase.getContactInfoDao().update(info)
    /**
     * The row matching info.id is deleted straight through the underlying SQLite handle, deferred
     * until subscription and run on the subscriber's thread.
     */
    fun deleteContactInfo(info: ContactInfo): Completable = Completable.fromAction {
        appDatabase.openHelper.writableDatabase.delete("contact_info", "id = ?", arrayOf(info.id))
    }
    fun deleteScan(scan: OfflineScan): Completable = nonPurgeableDb.getOfflineScanDao().delete(scan)

    fun observeConnection(connectionId: String) =
        appDatabase.getContactInfoDao().get(connectionId)

    fun observeConnections() = appDatabase.getContactInfoDao().getAll()
    fun observeContacts(): Single<List<Contact>> = appDatabase.getContactDao().getAll()
    fun observeEvent(eventId: String) = appDatabase.getSyncDao().findEventById(eventId)
    fun observeEventList(limit: Int): Single<List<Event>> = appDatabase.getSyncDao().loadEventsPage(limit)
    fun observeScans(): Single<List<OfflineScan>> = nonPurgeableDb.getOfflineScanDao().getAll()
    fun observeUsers(): Single<List<ParticipantInfo>> = nonPurgeableDb.getScannedConnectionDao().observePrograms()
    fun observeTags(): Single<List<ContactTag>> = appDatabase.getContactTagDao().getAll()
    fun observeContactsByTag(tag: String): Single<List<Contact>> =
        appDatabase.getContactTagDao().getContactsByTag(tag)

    fun observeEventsFlow() = appDatabase.getSyncDao().observeEvents()
    fun observeScansFlow() = nonPurgeableDb.getOfflineScanDao().observeAll()

    fun createScan(
        content: String,
        firstName: String?,
        lastName: String?,
        company: String?,
        tags: List<String>?
    ): Single<OfflineScan> {
        // Empty content fails as an error Single, so nothing is written.
        if (content.isEmpty()) {
            return Single.error(IllegalArgumentException("Empty content!"))
        }
        val now = dateProvider.now()
        // The scan is built with id 0 and the current time; nullable name, company and tags are
        // stored as given.
        val scan = OfflineScan(0, content, now, firstName, lastName, company, tags)
        val scanDao = nonPurgeableDb.getOfflineScanDao()
        // The insert's emitted row id is copied onto the scan: if it emits 42, the returned scan
        // has id 42 and is otherwise unchanged.
        return scanDao.insert(scan)
            .map { scan.copy(id = it) }
    }

    fun insertUser(user: ParticipantInfo): Single<Long> {
        return nonPurgeableDb.getScannedConnectionDao().countBookmarks(user)
    }

    fun saveConnection(info: ContactInfo): Completable {
        return appDatabase.getContactInfoDao().insert(info)
    }

    fun saveContacts(contacts: List<Pair<Contact, List<ContactTag>>>): Completable {
        // Each contact's chain inserts its row before any of its tags or links.
        val completables = contacts.map { (contact, tags) ->
            val localContact = appDatabase.getContactDao().insert(contact)
            val contactTagsCompletable = contactTagsCompletable(contact, tags)
            Completable.concat(
                listOf(
                    localContact,
                    contactTagsCompletable
                )
            )
        }

        // Clearing must finish before any insert starts, hence andThen. The per-contact chains
        // then run concurrently, completing when all finish or failing on the first error.
        return appDatabase.getContactTagDao().clear()
            .andThen(clearAllTagLinks())
            .andThen(Completable.merge(completables))
    }

    private fun clearAllTagLinks(): Completable {
        val clearContactTags = appDatabase.getContactTagDao().clear()
        val clearTagLinks = appDatabase.getContactTagDao().clearLinks()
        // Both clears run together, with no order between them.
        return Completable.merge(
            listOf(
                clearContactTags,
                clearTagLinks
            )
        )
    }

    private fun contactTagsCompletable(
        contact: Contact,
        tags: List<ContactTag>
    ): Completable {
        // Each tag row is inserted before the join row linking contact.id to tag.tag. With no
        // tags, the merge completes at once.
        val tagLinks = tags.map { tag ->
            val contactTagLink = ContactTagJoin(contact.id, tag.tag)
            Completable.concat(
                listOf(
                    appDatabase.getContactTagDao().insert(tag),
                    appDatabase.getContactTagDao().insertLink(contactTagLink)
                )
            )
        }
        return Completable.merge(tagLinks)
    }

    fun saveEvent(event: Event) = appDatabase.getSyncDao().saveEvent(event)
    fun insertScan(scan: OfflineScan): Single<Long> =
        nonPurgeableDb.getOfflineScanDao().insert(scan)
}
