package app.terms

import app.liveevent.SingleEventLiveData
import bj.c_2
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import timber.log.Timber
import resources.StringResourceProvider

class TermsViewModel(private val userRepository: ContactRepository,
                     private val stringResourceProvider: StringResourceProvider
) : BaseEventViewModel<TermsViewState>() {
    interface TermsViewModelFactory {
        fun create(): TermsViewModel
    }

    private val pendingEvents = SingleEventLiveData<UiEvent>()

    val events: SingleEventLiveData<UiEvent>
        get() = pendingEvents

    /**
     * Accept is enabled only when both boxes are checked, and progress is always hidden here.
     */
    fun updateAcceptButton(isTermsChecked: Boolean, isPrivacyChecked: Boolean): Boolean {
        val isAcceptButtonEnabled = isTermsChecked && isPrivacyChecked
        return updateState(TermsViewState(isAcceptButtonEnabled, false))
    }

    fun showTermsOfUse() {
        val title = stringResourceProvider.getString(R.string.terms_of_use_title)
        val url = stringResourceProvider.getString(R.string.url_terms_of_use)
        pendingEvents.m(UiEvent.OpenWebview(url, title))
    }

    fun showPrivacyPolicy() {
        val title = stringResourceProvider.getString(R.string.privacy_policy_title)
        val url = stringResourceProvider.getString(R.string.url_privacy_policy)
        pendingEvents.m(UiEvent.OpenWebview(url, title))
    }

    /**
     * Progress shows before the request starts, and both callbacks below hide it again.
     */
    fun acceptTerms() {
        updateState(TermsViewState(
                isAcceptButtonEnabled = true,
                isProgressVisible = true
        ))

        trackDisposable(
                c_2.d(
                        userRepository.acceptTerms()
                            .A(schedulerProvider.ioScheduler),
                        this::onError,
                        this::onAcceptTermsSuccess
                )
        )
    }

    /**
     * Progress is cleared before TermsAccepted is emitted.
     */
    private fun onAcceptTermsSuccess() {
        updateState(state.copy(isProgressVisible = false))
        pendingEvents.m(UiEvent.TermsAccepted)
    }

    private fun onError(e: Throwable) {
        Timber.e(e, "Error accepting terms and conditions!")
        // copy keeps the current button flag and clears only the progress flag.
        updateState(state.copy(isProgressVisible = false))
        // Falls back from the localized message to the plain one, then to fixed text, so the toast
        // always gets a message.
        val message = e.localizedMessage
                ?: e.message
                ?: "Error accepting terms and conditions!"
        pendingEvents.m(UiEvent.ShowToast(message))
    }
}
