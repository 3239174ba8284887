package lifecycle

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry

/**
 * A socket lifecycle that stays stopped until [start] is called.
 */
class LifecycleController(
    private val registry: LifecycleRegistry = LifecycleRegistry(0L)
) : Lifecycle by registry {

    fun start() = registry.onNext(Lifecycle.State.Started)
}
