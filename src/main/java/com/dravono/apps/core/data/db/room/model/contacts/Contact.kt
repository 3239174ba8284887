package com.dravono.apps.core.data.db.room.model.contacts

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A contact, a row of the Contact table of AppDatabase. status, connected and type are stored as
 * text.
 */
@Entity
data class Contact(
    @PrimaryKey val id: String,
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val image: String?,
    val status: String?,
    val connected: String?,
    val type: String
)
