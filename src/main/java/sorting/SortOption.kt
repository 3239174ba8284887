/*
 * Subclasses supply a key and a section name, and sort does the rest. It sorts the contacts by
 * key, then groups them by section name. groupBy keeps the order in which each name first appears,
 * so sections follow the sorted order. Every contact is tagged with the index of its header in the
 * returned list.
 */
package sorting

import com.dravono.apps.android.ui.contacts.model.ContactItem
import com.dravono.apps.android.ui.contacts.model.ListItem
import com.dravono.apps.android.ui.contacts.model.SectionHeader
import com.dravono.apps.android.ui.contacts.model.TagFilter
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * An order of the contacts list: contacts sorted by key (missing keys last) and grouped under a
 * header per section, after the tag filter row when there are tags.
 */
abstract class SortOption<K : Comparable<K>> {

    protected abstract fun key(contact: ContactItem): K?

    protected abstract fun sectionName(key: K?): String

    protected open val descending: Boolean = false

    fun sort(tagFilter: TagFilter, contacts: List<ContactItem>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        if (tagFilter.item.isNotEmpty()) items.add(tagFilter)
        // Missing keys go last in both directions, because reversing applies only to the non-null
        // keys.
        val order = if (descending) nullsLast(reverseOrder<K>()) else nullsLast(naturalOrder<K>())
        contacts.sortedWith(compareBy(order) { key(it) })
            .groupBy { sectionName(key(it)) }
            .forEach { (name, section) ->
                val headerIndex = items.size
                // headerIndex is read before the header is added, so it is the header's own
                // position. With a tag filter row, the first header is at 1.
                items.add(SectionHeader(name))
                section.forEach { items.add(it.inSection(headerIndex, name)) }
            }
        return items
    }

    /**
     * "  anna" gives "A". "3com", a blank text and null all give "#".
     */
    protected fun initial(text: String?): String =
        text?.trim()?.firstOrNull()?.takeIf { it.isLetter() }?.uppercaseChar()?.toString() ?: "#"
}

class NameSortOption : SortOption<String>() {
    /**
     * Lowercasing makes the order ignore case. A blank name becomes null and sorts last, under
     * "#".
     */
    override fun key(contact: ContactItem) = contact.firstName.trim().lowercase().ifEmpty { null }
    override fun sectionName(key: String?) = initial(key)
}

class LastNameSortOption : SortOption<String>() {
    override fun key(contact: ContactItem) = contact.lastName.trim().lowercase().ifEmpty { null }
    override fun sectionName(key: String?) = initial(key)
}

class CompanySortOption : SortOption<String>() {
    /**
     * Not lowercased, so the order is case-sensitive and "Zeta" sorts before "apple". Each
     * distinct company gets its own section.
     */
    override fun key(contact: ContactItem) = contact.company?.trim()?.ifEmpty { null }
    override fun sectionName(key: String?) = key ?: "#"
}

/** Newest connections first, one section per month. */
class DateSortOption : SortOption<ZonedDateTime>() {
    override val descending = true
    override fun key(contact: ContactItem) = contact.connected
    /**
     * Full month name and four-digit year in the device's default locale. Contacts without a
     * connection time go last, under "#".
     */
    override fun sectionName(key: ZonedDateTime?) = key?.format(DateTimeFormatter.ofPattern("MMMM yyyy")) ?: "#"
}
