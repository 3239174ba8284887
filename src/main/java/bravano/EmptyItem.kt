/*
 * A singleton list item whose key is its own class's canonical name.
 */
package bravano

@Suppress("Unused")
internal object EmptyItem : ListItem() {
    override val key: String
        get() = className

    private val className = EmptyItem::class.java.canonicalName!!
}
