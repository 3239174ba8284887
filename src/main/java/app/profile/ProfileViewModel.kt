package app.profile

import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.data.model.SelfUser
import app.logging.Logger
import rxutil.subscribeWithCallbacks

class ProfileViewModel(private val accessRepository: AuthRepository) :
    BaseEventViewModel<SwapcodeViewState>() {

    /**
     * Each start opens one subscription; keepUntilStop ties it to the matching stop, so repeated
     * starts don't stack observers.
     */
    override fun onStart() {
        super.onStart()
        accessRepository.observeSelfUser()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeWithCallbacks(onError = ::onError, onNext = ::onUser)
            .keepUntilStop()
    }

    private fun onError(e: Throwable) {
        Logger.d(e, "Error fetching my profile!!!")
        // The URL is reset to null so a previously shown swapcode is cleared when an error is
        // shown.
        setState(SwapcodeViewState(swapcodeUrl = null, errorMessage = exceptionHandler.getErrorMessage(e)))
    }

    private fun onUser(user: SelfUser) {
        // errorMessage falls back to null, so a fresh user clears any earlier error.
        setState(SwapcodeViewState(swapcodeUrl = user.swapcodeUrl))
    }
}
