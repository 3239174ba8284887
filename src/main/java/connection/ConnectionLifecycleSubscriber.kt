/*
 * Feeds lifecycle states into the connection state manager one at a time, pulling each through
 * backpressure requests; completion becomes a terminate event.
 */
package connection

import com.tinder.scarlet.Event
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.internal.connection.Connection
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.atomic.AtomicInteger

/**
 * Subscriber that feeds lifecycle state changes into the connection state manager.
 */
internal class ConnectionLifecycleSubscriber(private val stateManager: Connection.StateManager) : DisposableSubscriber<Lifecycle.State>() {

    /**
     * Counts outstanding requests made through requestIfIdle, so it never asks for a second state
     * while one is pending.
     */
    private val pendingRequests = AtomicInteger()

    override fun onStart() {
        request(1)
    }

    override fun onNext(t: Lifecycle.State) {
        // The onStart request is not counted, so the first state would take the counter to -1;
        // clamping resets it to zero.
        if (pendingRequests.decrementAndGet() < 0) {
            pendingRequests.set(0)
        }
        stateManager.handleEvent(
            Event.OnLifecycle.StateChange(t)
        )
    }

    override fun onError(e: Throwable) {
        throw e
    }

    override fun onComplete() {
        stateManager.handleEvent(
            Event.OnLifecycle.Terminate
        )
    }

    // Requests the next state only when no request is outstanding.
    fun requestIfIdle() {
        if (pendingRequests.get() == 0) {
            pendingRequests.incrementAndGet()
            request(1)
        }
    }
}
