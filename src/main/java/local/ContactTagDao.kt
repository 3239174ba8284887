package local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravono.apps.core.data.db.room.model.contacts.Contact
import com.dravono.apps.core.data.db.room.model.contacts.ContactTag
import com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * DAO of the contact_tag table of AppDatabase and of contact_tag_join, which links contacts to
 * their tags.
 */
@Dao
interface ContactTagDao {

    @Query("SELECT * FROM contact_tag")
    fun getAll(): Single<List<ContactTag>>

    @Query("DELETE FROM contact_tag")
    fun clear(): Completable

    // IGNORE: replacing a tag row deletes it first, and the cascade would drop its other contacts' links.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(tag: ContactTag): Completable

    @Query("SELECT Contact.* FROM Contact INNER JOIN contact_tag_join ON Contact.id = contact_tag_join.contactId WHERE contact_tag_join.tag = :tag")
    fun getContactsByTag(tag: String): Single<List<Contact>>

    @Query("DELETE FROM contact_tag_join")
    fun clearLinks(): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLink(link: ContactTagJoin): Completable
}
