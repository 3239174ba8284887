/*
 * Wraps each web socket event in a connection event for the state manager, and turns completion of
 * the stream into a terminate event.
 */
package connection

import com.tinder.scarlet.Event
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.internal.connection.Connection
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Subscriber that feeds web socket events into the connection state manager.
 */
internal class WebSocketEventSubscriber(private val stateManager: Connection.StateManager) : DisposableSubscriber<WebSocket.Event>() {
    override fun onNext(t: WebSocket.Event) {
        stateManager.handleEvent(
            Event.OnWebSocket.Event(t)
        )
    }

    override fun onError(e: Throwable) {
        // Errors are rethrown rather than reported to the state manager.
        throw e
    }

    override fun onComplete() {
        stateManager.handleEvent(
            Event.OnWebSocket.Terminate
        )
    }
}
