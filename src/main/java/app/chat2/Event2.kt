/*
 * Account variant with an id, a name and an optional image; equals and hashCode compare all three
 * fields, so instances with the same values act alike as map keys.
 */
package app.chat2

class Event2(
        override val id: String,
        override val name: String,
        override val image: String?
) : Account() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null image contributes 0 to the hash.
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Event(id=$id, name=$name, image=$image)"
    }


}
