package lifecycle

import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.SessionMode
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry

/**
 * A socket lifecycle that is started while a user is logged in and stopped otherwise.
 */
class SessionLifecycleGuard(
    sessionManager: SessionManager,
    private val registry: LifecycleRegistry = LifecycleRegistry(0L)
) : Lifecycle by registry {

    init {
        sessionManager.sessionModeObservable
            .startWithItem(sessionManager.sessionMode)
            .subscribe { mode ->
                registry.onNext(
                    if (mode == SessionMode.LOGGED_IN) Lifecycle.State.Started else Lifecycle.State.Stopped.WithReason()
                )
            }
    }
}
