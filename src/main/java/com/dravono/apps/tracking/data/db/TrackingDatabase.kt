package com.dravono.apps.tracking.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.EventDao

/**
 * Tracking events waiting to be sent. TrackingDatabase_Impl creates the table and the DAO.
 */
@Database(entities = [Event::class], version = 2)
abstract class TrackingDatabase : RoomDatabase() {

    abstract fun eventDao(): EventDao

    override fun clearAllTables() {
        performClear(false, "Event")
    }
}
