/*
 * Many-to-many link rows between contacts and tags. The composite key on contactId and tag means a
 * contact carries a given tag at most once.
 */
package com.dravono.apps.core.data.db.room.model.contacts

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Links a Contact to a ContactTag. Deleting either side deletes the link.
 */
@Entity(
    tableName = "contact_tag_join",
    primaryKeys = ["contactId", "tag"],
    foreignKeys = [
        ForeignKey(
            entity = Contact::class,
            parentColumns = ["id"],
            childColumns = ["contactId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ContactTag::class,
            parentColumns = ["tag"],
            childColumns = ["tag"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * tag holds the ContactTag's own key text rather than a separate numeric id.
 */
data class ContactTagJoin(
    val contactId: String,
    val tag: String
)
