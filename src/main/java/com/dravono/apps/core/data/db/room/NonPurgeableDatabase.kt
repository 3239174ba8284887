package com.dravono.apps.core.data.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.converters.ProgramQueries
import com.dravono.apps.core.data.db.room.model.OfflineScan
import entities.ParticipantInfo
import local.OfflineScanDao

/**
 * Offline scans and the people resolved from them, kept when AppDatabase is cleared.
 * NonPurgeableDatabase_Impl creates the tables and the DAOs.
 */
@Database(entities = [OfflineScan::class, ParticipantInfo::class], version = 7)
abstract class NonPurgeableDatabase : RoomDatabase() {

    abstract fun getOfflineScanDao(): OfflineScanDao

    abstract fun getScannedConnectionDao(): ProgramQueries

    override fun clearAllTables() {
        performClear(false, "OfflineScan", "ScannedConnection")
    }
}
