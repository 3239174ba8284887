package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A person resolved from an offline scan, a row of the ScannedConnection table of
 * NonPurgeableDatabase. One row per userId.
 */
@Entity(tableName = "ScannedConnection")
data class ParticipantInfo(
    @PrimaryKey val userId: String,
    val eventId: String?,
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val image: String?,
    val status: String?,
    val isUser: Boolean
)
