package com.dravono.apps.tracking.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tracking event waiting to be sent, a row of the Event table of TrackingDatabase. eventBody
 * holds the request as JSON and time when it was recorded.
 */
@Entity
data class Event(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val eventBody: String,
    val time: Long
)
