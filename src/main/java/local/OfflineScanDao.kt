package local

import androidx.room.Dao

/**
 * DAO of the OfflineScan table of NonPurgeableDatabase.
 */
@Dao
interface OfflineScanDao
