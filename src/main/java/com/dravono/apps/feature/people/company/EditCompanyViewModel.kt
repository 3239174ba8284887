package com.dravono.apps.feature.people.company

import android.net.Uri
import bj.d
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import f3.j_2
import si.d_2
import si.m_2
import si.s_2
import ti.c_2
import timber.log.Timber

class EditCompanyViewModel(
        private val userRepository: ContactRepository
) : BaseEventViewModel<EditCompanyViewState>(),
        AutocompleteManager.SuggestionSource {

    private var saveDisposable: c_2? = null
    /**
     * Every save entry point sets this, so reading it before one has run throws.
     */
    lateinit var company: Company
    /**
     * Only the upload lambda clears this, so it stays set until an upload produces an updated
     * company.
     */
    private var pendingLogoUri: Uri? = null

    init {
        setState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.IDLE))
    }

    private fun onCompanyCreated() {
        setState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.NAVIGATE_BACK))

    }

    private fun onCompanyLeft() {
        setState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.NAVIGATE_BACK))
    }

    private fun showUpdateError(error: Throwable, logMessage: String) {
        Timber.e(error, logMessage)

        val errorMessage = exceptionHandler.getErrorMessage(error)
        setState(EditCompanyViewState(errorMessage = errorMessage,
                state = EditCompanyViewState.EditCompanyStep.UPDATE_ERROR))
    }

    private fun onCompanyUpdated() {
        setState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UPDATED))
    }

    private fun onLeaveCompanyError(error: Throwable) {
        Timber.e(error, "Error leaving company")

        val errorMessage = exceptionHandler.getErrorMessage(error)
        // The step stays at the default IDLE, so the UI_BLOCKED step set on leaving is replaced
        // while the message shows.
        setState(EditCompanyViewState(errorMessage = errorMessage))
    }

    private fun buildCompanyInput(company: Company): d_2 {
        // A null tag list is sent as an empty list.
        val companyInput = Core_CompanyInput(
                name = j_2.c(company.name),
                description = j_2.c(company.description),
                industry = j_2.c(company.industry),
                logoUrl = j_2.c(company.logoUrl),
                size = j_2.c(company.size),
                tags = j_2.c(company.tags?.map { v -> v.value } ?: emptyList()),
                website = j_2.c(company.website)
        )

        return userRepository.updateCompany(companyInput)
    }

    private fun uploadLogo(company: Company): s_2<Company> {
        // Read once, so the check and the upload use the same URI even if setLogoUri runs
        // meanwhile.
        val logoUri = pendingLogoUri
        return if (logoUri != null) {
            userRepository.uploadImage(logoUri)
                    .x { logoUrl: String -> company.copy(logoUrl = logoUrl) }
                    .l { updated ->
                        this.company = updated.copy(logoUrl = updated.logoUrl)
                        pendingLogoUri = null
                    }
        } else {
            // With no pending logo, the company is saved with its current logoUrl.
            s_2.w(company)
        }
    }
    
    fun saveCompany(company: Company) {
        this.company = company
        // exists decides between updating and creating.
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
        // The UI stays blocked until the reset either completes or fails.
        setState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UI_BLOCKED))

        val requestLeaveCompanyObservable = userRepository.resetCache()
                .A(schedulerProvider.ioScheduler)

        d(requestLeaveCompanyObservable,
                onError = { error ->
                    onLeaveCompanyError(error)
                },
                onComplete = {
                    onCompanyLeft()
                })
    }

    fun updateCompany(company: Company) {
        this.company = company

        // Without a companyId nothing is saved and the state is left unchanged.
        val companyId = company.companyId ?: return

        setState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UPDATING))

        // Any earlier save is dropped first, so saveDisposable only holds the latest one.
        saveDisposable?.dispose()
        val saveCompanyObservable = uploadLogo(company)
                .E(schedulerProvider.ioScheduler)
                .p(this::buildCompanyInput)

        saveDisposable = d(saveCompanyObservable,
                onError = { error ->
                    showUpdateError(error, "Error updating company")
                },
                onComplete = {
                    onCompanyUpdated()
                })
    }

    override fun fetchSuggestions(query: String): m_2<List<String>> {
        return userRepository.getUserTags(query)
    }

    fun createCompany(company: Company) {
        this.company = company

        // Creation blocks the UI instead of showing UPDATING; on success the step becomes
        // NAVIGATE_BACK.
        setState(EditCompanyViewState(EditCompanyViewState.EditCompanyStep.UI_BLOCKED))

        saveDisposable?.dispose()
        val saveCompanyObservable = uploadLogo(company)
                .E(schedulerProvider.ioScheduler)
                .p(this::buildCreateInput)

        saveDisposable = d(saveCompanyObservable,
                onError = { error ->
                    showUpdateError(error, "Error updating company")
                },
                onComplete = {
                    onCompanyCreated()
                })

    }

    private fun buildCreateInput(company: Company): d_2 {
        // A null name throws here, so creation needs a name; update sends every field as given.
        val companyCreateInput = Core_CompanyCreateInput(
                name = company.name!!,
                description = j_2.c(company.description),
                industry = j_2.c(company.industry),
                logoUrl = j_2.c(company.logoUrl),
                size = j_2.c(company.size),
                tags = j_2.c(company.tags?.map { v -> v.value } ?: emptyList()),
                website = j_2.c(company.website)
        )

        return userRepository.createCompany(companyCreateInput)
    }
}
