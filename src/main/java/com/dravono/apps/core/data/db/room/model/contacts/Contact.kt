package com.dravono.apps.core.data.db.room.model.contacts

import androidx.room.Entity
import androidx.room.PrimaryKey
import api.ApiContactType
import app.presence.PresenceStatus
import org.threeten.bp.ZonedDateTime

/**
 * A contact, a row of the Contact table of AppDatabase. status, connected (when the connection was
 * made) and type are stored as text through RoomTypeConverters.
 */
@Entity
data class Contact(
    @PrimaryKey val id: String,
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val image: String?,
    val status: PresenceStatus?,
    val connected: ZonedDateTime?,
    val type: ApiContactType
)
