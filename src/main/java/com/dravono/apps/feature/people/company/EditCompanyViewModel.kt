/*
 * Drives a company edit screen. saveCompany picks create or update by Company.exists. Each path
 * first uploads any logo URI set through setLogoUri and writes the returned URL into the company,
 * then sends a create or update input through ContactRepository. Outcomes are reported by posting
 * EditCompanyViewState steps, with error text taken from exceptionHandler. leaveCompany runs on
 * its own subscription, and getSuggestions feeds tag autocomplete from the repository.
 */
package com.dravono.apps.feature.people.company

import android.net.Uri
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import com.apollographql.apollo.api.Input
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class EditCompanyViewModel(
        private val userRepository: ContactRepository
) : BaseEventViewModel<EditCompanyViewState>(),
        AutocompleteManager.SuggestionSource {

    /**
     * Holds the current create or update subscription. Each new save disposes it first, so an
     * earlier request cannot post its result after a later one starts.
     */
    private var saveDisposable: Disposable? = null
    private var leaveDisposable: Disposable? = null
    /**
     * Set by saveCompany, updateCompany and createCompany before any work starts, and replaced
     * after a logo upload with the copy carrying the new URL. Reading it before any of these runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var company: Company
    /**
     * Logo chosen but not yet uploaded; while it is null, saves send the company's existing
     * logoUrl.
     */
    private var pendingLogoUri: Uri? = null

    init {
        // Every screen starts at IDLE before any action is taken.
        postState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.IDLE))
    }

    private fun onCompanyCreated() {
        postState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.NAVIGATE_BACK))

    }

    private fun onCompanyLeft() {
        postState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.NAVIGATE_BACK))
    }

    /**
     * Shared by create and update failures, which both post UPDATE_ERROR, so the step alone does
     * not tell the view which request failed.
     */
    private fun showUpdateError(error: Throwable, logMessage: String) {
        Timber.e(error, logMessage)

        val errorMessage = exceptionHandler.getErrorMessage(error)
        postState(EditCompanyViewState(errorMessage = errorMessage,
                step = EditCompanyViewState.EditCompanyStep.UPDATE_ERROR))
    }

    private fun onCompanyUpdated() {
        postState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UPDATED))
    }

    private fun onLeaveCompanyError(error: Throwable) {
        Timber.e(error, "Error leaving company")

        val errorMessage = exceptionHandler.getErrorMessage(error)
        // Unlike save errors, the step stays at the default IDLE, and only errorMessage marks the
        // failure.
        postState(EditCompanyViewState(errorMessage = errorMessage))
    }

    /**
     * A company whose tags are null sends an empty tag list; otherwise each tag is reduced to its
     * value before sending.
     */
    private fun buildCompanyInput(company: Company): CompletableSource {
        val companyInput = Core_CompanyInput(
                name = Input.optional(company.name),
                description = Input.optional(company.description),
                industry = Input.optional(company.industry),
                logoUrl = Input.optional(company.logoUrl),
                size = Input.optional(company.size),
                tags = Input.optional(company.tags?.map { v -> v.value } ?: emptyList()),
                website = Input.optional(company.website)
        )

        return userRepository.updateCompany(companyInput)
    }

    private fun uploadLogo(company: Company): Single<Company> {
        val logoUri = pendingLogoUri
        // Local copy, so the null check and the upload use the same value.
        return if (logoUri != null) {
            userRepository.uploadImage(logoUri)
                    .map { logoUrl: String -> company.copy(logoUrl = logoUrl) }
                    .doOnSuccess { updated ->
                        this.company = updated.copy(logoUrl = updated.logoUrl)
                        // Cleared only after a successful upload, so a failed save keeps the URI
                        // and the next save tries the upload again.
                        pendingLogoUri = null
                    }
        } else {
            // With no pending logo, the company passes through unchanged and its current logoUrl
            // is sent.
            Single.just(company)
        }
    }
    
    fun saveCompany(company: Company) {
        this.company = company
        // exists selects the path: true updates an existing company, false creates a new one.
        if (company.exists) {
            updateCompany(company)
        } else {
            createCompany(company)
        }
    }

    fun setLogoUri(logoUri: Uri?) {
        pendingLogoUri = logoUri
    }

    fun leaveCompany() {
        // The UI stays blocked until the leave request completes or fails.
        postState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UI_BLOCKED))

        val requestLeaveCompanyObservable = userRepository.leaveCompany()
                .subscribeOn(schedulerProvider.ioScheduler)

        // Success tells the screen to navigate back; failure posts an error message.
        leaveDisposable = requestLeaveCompanyObservable.subscribeBy(
                onError = { error ->
                    onLeaveCompanyError(error)
                },
                onComplete = {
                    onCompanyLeft()
                })
    }

    fun updateCompany(company: Company) {
        this.company = company

        // Without a companyId the method posts nothing and sends no request, leaving the state as
        // it was.
        val companyId = company.companyId ?: return

        postState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UPDATING))

        // Cancels any save still in flight before a new one starts.
        saveDisposable?.dispose()
        // The upload runs first on the io scheduler. Only after its Single succeeds is the update
        // sent, carrying the possibly new logoUrl; a failed upload goes straight to onError and no
        // update is sent.
        val saveCompanyObservable = uploadLogo(company)
                .subscribeOn(schedulerProvider.ioScheduler)
                .flatMapCompletable(this::buildCompanyInput)

        saveDisposable = saveCompanyObservable.subscribeBy(
                onError = { error ->
                    showUpdateError(error, "Error updating company")
                },
                onComplete = {
                    onCompanyUpdated()
                })
    }

    override fun getSuggestions(query: String): Observable<List<String>> {
        return userRepository.getUserTags(query)
    }

    override fun onCleared() {
        // Disposes the leave request so its callbacks do not run after the ViewModel is cleared.
        leaveDisposable?.dispose()
        super.onCleared()
    }

    fun createCompany(company: Company) {
        this.company = company

        // Create posts UI_BLOCKED rather than UPDATING, and on success it navigates back instead
        // of reporting UPDATED.
        postState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UI_BLOCKED))

        saveDisposable?.dispose()
        val saveCompanyObservable = uploadLogo(company)
                .subscribeOn(schedulerProvider.ioScheduler)
                .flatMapCompletable(this::buildCreateInput)

        saveDisposable = saveCompanyObservable.subscribeBy(
                onError = { error ->
                    showUpdateError(error, "Error updating company")
                },
                onComplete = {
                    onCompanyCreated()
                })

    }

    /**
     * name is required here. A null name throws inside flatMapCompletable, which RxJava routes to
     * onError and so to showUpdateError.
     */
    private fun buildCreateInput(company: Company): CompletableSource {
        val companyCreateInput = Core_CompanyCreateInput(
                name = company.name!!,
                description = Input.optional(company.description),
                industry = Input.optional(company.industry),
                logoUrl = Input.optional(company.logoUrl),
                size = Input.optional(company.size),
                tags = Input.optional(company.tags?.map { v -> v.value } ?: emptyList()),
                website = Input.optional(company.website)
        )

        return userRepository.createCompany(companyCreateInput)
    }
}
