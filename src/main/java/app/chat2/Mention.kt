package app.chat2

/**
 * A mentioned account and the text range [start, end) it covers in a message.
 */
data class Mention(
    val start: Int,
    val end: Int,
    val participant: Account
)
