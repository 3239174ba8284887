package dao

import androidx.room.Dao

/**
 * DAO of the Contact table of AppDatabase.
 */
@Dao
interface ContactDao
