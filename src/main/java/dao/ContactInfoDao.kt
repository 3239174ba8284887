/*
 * Declares the reads and writes on contact_info rows as RxJava sources: get may yield no item,
 * getAll yields a list, and update and insert only signal completion or an error.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dravono.apps.core.data.db.room.model.ContactInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * DAO of the contact_info table of AppDatabase.
 */
@Dao
interface ContactInfoDao {

    @Update
    fun update(info: ContactInfo): Completable

    @Query("SELECT * FROM contact_info WHERE id = :id")
    fun get(id: String): Maybe<ContactInfo>

    @Query("SELECT * FROM contact_info")
    fun getAll(): Single<List<ContactInfo>>

    /**
     * REPLACE makes an insert whose key already exists overwrite the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: ContactInfo): Completable
}
