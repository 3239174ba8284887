/*
 * Declares Room queries on the Contact table as RxJava sources that do nothing until subscribed.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravono.apps.core.data.db.room.model.contacts.Contact
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * DAO of the Contact table of AppDatabase.
 */
@Dao
interface ContactDao {

    @Query("DELETE FROM Contact WHERE id = :id")
    fun delete(id: String): Completable

    @Query("SELECT * FROM Contact")
    fun getAll(): Single<List<Contact>>

    /**
     * A row that conflicts with an existing one, such as one with a repeated key, replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: Contact): Completable
}
