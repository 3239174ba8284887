/*
 * A key holding a token and an event id, with an optional user id.
 */
package app.identity

interface EventUserKey : Key {
    val token: String
    val eventId: String
    val userId: String?
}
