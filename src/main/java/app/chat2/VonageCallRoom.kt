/*
 * CallRoom variant carrying the session id, token and API key a call needs, with value equality
 * over all five constructor values.
 */
package app.chat2

class VonageCallRoom(override val id: String,
                     val sessionId: String,
                     val token: String,
                     val apiKey: String,
                     private val hasEnded: Boolean) : CallRoom() {
    /**
     * Exposes the private constructor flag through the CallRoom contract.
     */
    override val isEnded: Boolean get() = hasEnded

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VonageCallRoom) return false

        if (id != other.id) return false
        if (sessionId != other.sessionId) return false
        if (token != other.token) return false
        if (apiKey != other.apiKey) return false
        if (isEnded != other.isEnded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + apiKey.hashCode()
        // The flag adds 1 or 0, so an ended room and an open room with the same strings get hashes
        // that differ by 1.
        result = 31 * result + (if (isEnded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VonageCallRoom(id=$id, sessionId=$sessionId, token=$token, apiKey=$apiKey, hasEnded=$isEnded)"
    }

}
