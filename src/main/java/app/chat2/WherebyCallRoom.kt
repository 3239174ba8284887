/*
 * CallRoom variant identified by an id and a room url, with value equality over id, url and the
 * ended flag.
 */
package app.chat2

class WherebyCallRoom(
        override val id: String,
        val url: String,
        private val hasEnded: Boolean
) : CallRoom() {

    override val isEnded: Boolean get() = hasEnded

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WherebyCallRoom) return false

        if (id != other.id) return false
        if (url != other.url) return false
        if (isEnded != other.isEnded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        // Adds 1 when ended and 0 otherwise, matching the isEnded check in equals.
        result = 31 * result + (if (isEnded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WherebyCallRoom(id=$id, url=$url, hasEnded=$isEnded)"
    }


}
