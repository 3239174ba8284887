package xg

import com.dravono.apps.socket.service.RtmService
import dagger.Lazy
import rtm.ServiceHandle

/**
 * The RTM socket. connect builds its service, whose lifecycle opens the connection while the app is
 * in the foreground and signed in.
 */
class SocketRepository(private val handle: Lazy<ServiceHandle<RtmService>>) {
    fun connect() {
        handle.get()
    }
}
