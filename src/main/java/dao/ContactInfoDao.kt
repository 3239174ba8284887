package dao

import androidx.room.Dao

/**
 * DAO of the contact_info table of AppDatabase.
 */
@Dao
interface ContactInfoDao
