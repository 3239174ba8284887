package com.dravono.apps.android.ui.contacts.model

import app.identity.Keyed
import app.model2.User2
import header.HeaderContent
import com.dravono.apps.core.ui.model.ConnectionStatus
import org.threeten.bp.ZonedDateTime

/** A row of the contacts list: the tag filter, a section header or a contact. */
interface ListItem

/** A tag the user put on contacts; the filter row shows one chip per tag. */
data class ContactTag(val id: String, val name: String)

/** The row of tag chips above the contacts. */
data class TagFilter(val item: List<ContactTag>) : ListItem

/** The title of a section of the sorted list (a letter, a company, a month). */
data class SectionHeader(val sectionName: String) : ListItem, HeaderContent {
    override val text: String get() = sectionName
}

/**
 * A connection in the list. sectionIndex is the position of its section's header (-1 before
 * sorting) and sectionName that header's title.
 */
interface ContactItem : ListItem, User2, Keyed {
    val connected: ZonedDateTime?
    /** The profile opens the connection by this id (ConnectionQuery). */
    override val key: String get() = id
    val sectionIndex: Int
    val sectionName: String?

    fun inSection(index: Int, name: String?): ContactItem
}

/** A connection that is a user of the platform. */
data class UserEntry(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionStatus?,
    override val connected: ZonedDateTime?,
    override val sectionIndex: Int = -1,
    override val sectionName: String? = null
) : ContactItem {
    override val userId: String get() = id
    override val type: String get() = "USER"
    override val isOnline: Boolean get() = false
    override fun withStatus(status: ConnectionStatus) = copy(status = status)
    override fun inSection(index: Int, name: String?) = copy(sectionIndex = index, sectionName = name)
}

/** A contact record with no platform user behind it (a scanned card, a form). */
data class ContactEntry(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionStatus?,
    override val connected: ZonedDateTime?,
    override val sectionIndex: Int = -1,
    override val sectionName: String? = null
) : ContactItem {
    override val userId: String? get() = null
    override val type: String get() = "CONTACT"
    override val isOnline: Boolean get() = false
    override fun withStatus(status: ConnectionStatus) = copy(status = status)
    override fun inSection(index: Int, name: String?) = copy(sectionIndex = index, sectionName = name)
}
