package local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravono.apps.core.data.db.room.model.OfflineScan
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * DAO of the OfflineScan table of NonPurgeableDatabase.
 */
@Dao
interface OfflineScanDao {

    @Delete
    fun delete(scan: OfflineScan): Completable

    @Query("SELECT * FROM OfflineScan")
    fun getAll(): Single<List<OfflineScan>>

    /**
     * Emits the whole table now and again after every change to it.
     */
    @Query("SELECT * FROM OfflineScan")
    fun observeAll(): Flowable<List<OfflineScan>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(scan: OfflineScan): Single<Long>
}
