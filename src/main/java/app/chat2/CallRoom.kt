/*
 * Sealed base for call rooms; each subclass supplies an id and an ended flag.
 */
package app.chat2

sealed class CallRoom {
    abstract val id: String
    abstract val isEnded: Boolean
}
