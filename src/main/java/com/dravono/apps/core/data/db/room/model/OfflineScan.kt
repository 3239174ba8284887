package com.dravono.apps.core.data.db.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime
import java.io.Serializable

/**
 * A code scanned while offline, a row of the OfflineScan table of NonPurgeableDatabase. The id is
 * generated on insert; date is stored in the `timestamp` column and tags as a JSON list.
 */
@Entity
data class OfflineScan(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val content: String,
    @ColumnInfo(name = "timestamp") val date: ZonedDateTime,
    val eventId: String? = null,
    val eventName: String? = null,
    val note: String? = null,
    val tags: List<String>? = null,
    val isValid: Boolean = true,
    val isSynchronized: Boolean = false,
    val userId: String? = null,
    val errorCode: String? = null,
    val rating: Double? = null
) : Serializable
