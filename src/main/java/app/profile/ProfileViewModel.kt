/*
 * Turns the self-user stream into swapcode view state: on start it subscribes to the repository,
 * and each user or failure posts a new SwapcodeViewState.
 */
package app.profile

import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.data.model.SelfUser
import app.logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy

class ProfileViewModel(private val accessRepository: AuthRepository) :
    BaseEventViewModel<SwapcodeViewState>() {

    override fun onStart() {
        super.onStart()
        // Subscribes on the IO scheduler, and the subscription is handed to keepUntilStop.
        accessRepository.observeSelfUser()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onNext = ::onUser)
            .keepUntilStop()
    }

    private fun onError(e: Throwable) {
        Logger.d(e, "Error fetching my profile!!!")
        // On failure the URL is cleared and the message comes from exceptionHandler.
        postState(SwapcodeViewState(swapcodeUrl = null, errorMessage = exceptionHandler.getErrorMessage(e)))
    }

    private fun onUser(user: SelfUser) {
        postState(SwapcodeViewState(swapcodeUrl = user.swapcodeUrl))
    }
}
