package rtm

import com.dravono.apps.socket.service.RtmStateStore

/**
 * A socket service together with the store of its connection state.
 */
class ServiceHandle<T>(
    val stateProvider: RtmStateStore,
    val service: T
)
