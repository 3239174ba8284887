package local

import androidx.room.Dao

/**
 * DAO of the contact_tag table of AppDatabase.
 */
@Dao
interface ContactTagDao
