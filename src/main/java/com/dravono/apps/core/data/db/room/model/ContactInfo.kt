package com.dravono.apps.core.data.db.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rating, note and tags kept for one connection, a row of the contact_info table of AppDatabase.
 * tags is stored as a JSON list.
 */
@Entity(tableName = "contact_info")
data class ContactInfo(
    @PrimaryKey val id: String,
    val rating: Double?,
    val note: String?,
    val tags: List<String>?
)
