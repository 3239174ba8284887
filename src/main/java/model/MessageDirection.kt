/*
 * Two values that tell a sent message from a received one.
 */
package model

enum class MessageDirection {
    SENT, RECEIVED
}
