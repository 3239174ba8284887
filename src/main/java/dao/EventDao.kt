package dao

import androidx.room.Dao

/**
 * Event DAO shared by AppDatabase and TrackingDatabase. The two Event tables differ, so it holds no
 * query; the queries on AppDatabase's events are in app.event.EventRepository.
 */
@Dao
interface EventDao
