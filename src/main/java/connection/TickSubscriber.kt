/*
 * Turns each retry timer item into a retry event for the connection state manager; completion is
 * ignored and errors are rethrown.
 */
package connection

import com.tinder.scarlet.Event
import com.tinder.scarlet.internal.connection.Connection
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Subscriber that notifies the connection state manager of each retry tick.
 */
internal class TickSubscriber(private val stateManager: Connection.StateManager) : DisposableSubscriber<Any>() {
    override fun onNext(t: Any) {
        // A non-Number item makes this cast throw; the tick value itself is unused.
        onTick((t as Number).toLong())
    }

    fun onTick(tick: Long) {
        stateManager.handleEvent(
            Event.OnRetry
        )
    }

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        throw e
    }
}
