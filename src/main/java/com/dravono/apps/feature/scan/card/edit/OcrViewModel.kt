/*
 * Drives the card OCR screen as two steps that share cardUrl. processCardImage uploads the image,
 * keeps the returned URL and asks the server to read the contact from it. saveContact later sends
 * the edited contact with that same URL. Each step posts a loading state first, then either a
 * state carrying the contact or an error state.
 */
package com.dravono.apps.feature.scan.card.edit

import android.net.Uri
import app.model2.OCRContact
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Uploads the cropped card, has the server read it (CreateOCRContact) and saves the checked contact
 * (CreateContact) with the card's file URL.
 */
class OcrViewModel(private val contactRepository: ContactRepository) : BaseEventViewModel<OcrState>() {

    /**
     * Set only inside processCardImage's chain, so saveContact passes null if no upload has
     * succeeded yet.
     */
    private var cardUrl: String? = null

    fun setEventId(eventId: String?) = updateEventId(eventId)

    fun processCardImage(uri: Uri) {
        // A fresh state drops any earlier contact while the upload runs.
        postState(OcrState(isLoading = true))
        addDisposable(contactRepository.uploadImage(uri)
            .flatMap { url ->
                cardUrl = url
                // The read is requested only once the upload has returned the URL it reads from.
                contactRepository.createOcrContact(url)
            }
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(
                onError = ::onError,
                onSuccess = { data ->
                    val info = data.contact?.fragments?.oCRPersonInfoFragment
                    postState(OcrState(contact = info?.let { OCRContact.fromPersonInfo(it).copy(cardUrl = cardUrl) }))
                }
            ))
    }

    fun saveContact(contact: OCRContact) {
        // The contact stays in the loading state, so the screen can still show it during the save.
        postState(OcrState(isLoading = true, contact = contact))
        val person = Core_PersonInput(
            firstName = Input.optional(contact.firstName),
            lastName = Input.optional(contact.lastName),
            email = Input.optional(contact.email),
            jobTitle = Input.optional(contact.position),
            organization = Input.optional(contact.company)
        )
        // eventId is whatever setEventId last stored. On success, the server's new id is used, or
        // the contact's own id if the response has none, and isContactCreated marks the save as
        // done.
        addDisposable(contactRepository.createContact(eventId, person, cardUrl)
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(
                onError = ::onError,
                onSuccess = { data ->
                    val id = data.core_createContact?.id ?: contact.id
                    postState(OcrState(contact = contact.copy(id = id, cardUrl = cardUrl), isContactCreated = true))
                }
            ))
    }

    private fun onError(e: Throwable) {
        // A failure in either step replaces the whole state with just the message, dropping the
        // contact and the loading flag.
        postState(OcrState(errorMessage = exceptionHandler.getErrorMessage(e)))
    }
}
