package app.chat2

/**
 * A call room without join data.
 */
data class EndedCallRoom(override val id: String, val hasEnded: Boolean) : CallRoom() {
    override val isEnded: Boolean get() = hasEnded
}
