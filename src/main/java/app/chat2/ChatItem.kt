/*
 * Sealed root type for chat items; Message in this package extends it.
 */
package app.chat2

sealed class ChatItem
