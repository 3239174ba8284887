/*
 * Section variant holding a description, a channel name and an optional event title, with
 * hand-written value equality over all three fields.
 */
package app.chat2

class DescriptionSection(val description: String,
                         val channelName: String,
                         val eventTitle: String?) : Section() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionSection) return false

        if (description != other.description) return false
        if (channelName != other.channelName) return false
        if (eventTitle != other.eventTitle) return false

        return true
    }

    /**
     * Combines the field hashes with multiplier 31, and a null eventTitle adds 0, so equal
     * sections always hash alike.
     */
    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + channelName.hashCode()
        result = 31 * result + (eventTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DescriptionSection(description=$description, channelName=$channelName, eventTitle=$eventTitle)"
    }


}
