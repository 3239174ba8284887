package app.chat2

/**
 * Shared by message types that carry text together with its mention list.
 */
interface TextualMessage {
    val text: String
    val mentions: List<Mention>
}
