package rtm

/**
 * A message sent to the RTM socket: a request id and the payload naming the watched element.
 */
abstract class ServiceRequest<T> {
    abstract val id: String
    abstract val payload: T
}
