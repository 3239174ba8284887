package chat.ui.messages

/**
 * Where a message bubble sits in a run of messages from the same sender.
 */
enum class BubblePosition {
    TOP, MIDDLE, BOTTOM, SINGLE
}
