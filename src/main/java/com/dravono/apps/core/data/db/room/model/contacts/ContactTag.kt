package com.dravono.apps.core.data.db.room.model.contacts

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tag that contacts can carry, a row of the contact_tag table of AppDatabase.
 */
@Entity(tableName = "contact_tag")
data class ContactTag(
    @PrimaryKey val tag: String
)
