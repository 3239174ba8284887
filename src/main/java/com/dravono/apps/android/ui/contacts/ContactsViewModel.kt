/*
 * Loads the connections for a single tag and publishes them as a ListState of User2. The
 * repository call runs on the io scheduler and results are observed on the main scheduler. Each
 * API contact is mapped to a UserEntry or a ContactEntry according to its type. A success posts
 * the list, and a failure is logged and posts only an error message. Each new load disposes the
 * previous subscription, so only the latest request can post.
 */
package com.dravono.apps.android.ui.contacts

import com.dravono.apps.core.data.db.room.model.contacts.Contact as ApiContact
import api.ApiContactType
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.model.ConnectionStatus
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import com.dravono.apps.android.ui.contacts.model.ContactEntry
import com.dravono.apps.android.ui.contacts.model.UserEntry
import app.logging.Logger
import app.model2.User2

class ContactsViewModel(
    private val usersRepository: ContactRepository,
) : BaseEventViewModel<ListState<User2>>() {

    /**
     * Must be set before loadContacts. It selects the connections to fetch and also appears in the
     * error log.
     */
    lateinit var tag: String

    private var loadDisposable: Disposable? = null

    fun loadContacts() {
        // Disposing first stops a slower, earlier request from posting its result over a newer
        // one.
        loadDisposable?.dispose()
        loadDisposable = usersRepository.getConnectionsByTag(tag)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .map { it.mapNotNull { contact -> contact.toContact() } }
            .subscribeBy(
                onSuccess = ::onContacts,
                onError = ::onError
            )
    }

    override fun onCleared() {
        // Disposal stops a pending load from posting state after the ViewModel is cleared.
        loadDisposable?.dispose()
        super.onCleared()
    }

    private fun onContacts(contacts: List<User2>) {
        postState(ListState(contacts))
    }

    private fun onError(error: Throwable) {
        Logger.error(error, "Error loading users by tag: $tag")
        postState(ListState(errorMessage = exceptionHandler.getErrorMessage(error)))
    }

    private fun ApiContact.toContact(): User2? {
        // Both branches copy the same fields. Only the type decides which model class is built,
        // and the raw status is converted through ConnectionStatus.from.
        return when (type) {
            ApiContactType.USER -> {
                UserEntry(
                    id = id,
                    firstName = firstName,
                    lastName = lastName,
                    image = image,
                    company = company,
                    position = position,
                    status = ConnectionStatus.from(status),
                    connected = connected
                )
            }
            ApiContactType.CONTACT -> {
                ContactEntry(
                    id = id,
                    firstName = firstName,
                    lastName = lastName,
                    image = image,
                    company = company,
                    position = position,
                    status = ConnectionStatus.from(status),
                    connected = connected
                )
            }
        }
    }
}
