/*
 * Each call builds a new Room database, so callers should keep one instance per database.
 */
package app.inject

import android.content.Context
import androidx.room.Room
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase

/**
 * The two Room databases: AppDatabase is cleared on logout, NonPurgeableDatabase keeps its rows.
 */
class DatabaseModule {

    /**
     * If the stored schema version has no migration, Room drops and recreates the tables instead
     * of failing, and their rows are lost. This holds for both databases.
     */
    fun provideAppDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database")
            .fallbackToDestructiveMigration()
            .build()

    fun provideNonPurgeableDatabase(context: Context): NonPurgeableDatabase =
        Room.databaseBuilder(context, NonPurgeableDatabase::class.java, "non_purgeable_database")
            .fallbackToDestructiveMigration()
            .build()
}
