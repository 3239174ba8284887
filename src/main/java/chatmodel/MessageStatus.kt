package chatmodel

/**
 * Where a message the user sends stands: on its way, accepted by the server, or refused.
 */
enum class MessageStatus {
    SENDING, SENT, FAILED
}
