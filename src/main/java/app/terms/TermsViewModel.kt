/*
 * Drives the terms acceptance screen. Checkbox changes post a TermsViewState; link taps post
 * one-off OpenWebview events built from string resources. acceptTerms posts a progress state, then
 * calls the repository on the io scheduler. On success or error it clears progress and emits
 * TermsAccepted or a toast through the same events stream.
 */
package app.terms

import app.liveevent.SingleEventLiveData
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import resources.StringResourceProvider

class TermsViewModel(private val userRepository: ContactRepository,
                     private val stringResourceProvider: StringResourceProvider
) : BaseEventViewModel<TermsViewState>() {
    interface TermsViewModelFactory {
        fun create(): TermsViewModel
    }

    /**
     * Holds one-off UI actions kept apart from the view state.
     */
    private val pendingEvents = SingleEventLiveData<UiEvent>()

    val events: SingleEventLiveData<UiEvent>
        get() = pendingEvents

    /**
     * Both boxes must be checked: (true, false) gives a disabled button. The Boolean comes
     * straight from postState.
     */
    fun updateAcceptButton(isTermsChecked: Boolean, isPrivacyChecked: Boolean): Boolean {
        val isAcceptButtonEnabled = isTermsChecked && isPrivacyChecked
        // A checkbox change always hides the progress indicator.
        return postState(TermsViewState(isAcceptButtonEnabled, false))
    }

    fun showTermsOfUse() {
        val title = stringResourceProvider.getString(R.string.terms_of_use_title)
        val url = stringResourceProvider.getString(R.string.url_terms_of_use)
        pendingEvents.postValue(UiEvent.OpenWebview(url, title))
    }

    fun showPrivacyPolicy() {
        val title = stringResourceProvider.getString(R.string.privacy_policy_title)
        val url = stringResourceProvider.getString(R.string.url_privacy_policy)
        pendingEvents.postValue(UiEvent.OpenWebview(url, title))
    }

    fun acceptTerms() {
        // The button stays enabled while the progress indicator shows during the request.
        postState(TermsViewState(
                isAcceptButtonEnabled = true,
                isProgressVisible = true
        ))

        // The subscription is registered with addDisposable so the base class can dispose of it.
        addDisposable(
                userRepository.acceptTerms()
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .subscribeBy(
                        this::onError,
                        this::onAcceptTermsSuccess
                )
        )
    }

    /**
     * Called once the repository call completes with no value.
     */
    private fun onAcceptTermsSuccess() {
        postState(state.copy(isProgressVisible = false))
        pendingEvents.postValue(UiEvent.TermsAccepted)
    }

    private fun onError(e: Throwable) {
        Timber.e(e, "Error accepting terms and conditions!")
        postState(state.copy(isProgressVisible = false))
        // Tries the localized message, then the raw one, then a fixed text, so the toast always
        // has a message.
        val message = e.localizedMessage
                ?: e.message
                ?: "Error accepting terms and conditions!"
        pendingEvents.postValue(UiEvent.ShowToast(message))
    }
}
