package com.dravono.apps.core.data.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.event.EventRepository
import com.dravono.apps.core.data.db.room.model.ContactInfo
import com.dravono.apps.core.data.db.room.model.contacts.Contact
import com.dravono.apps.core.data.db.room.model.contacts.ContactTag
import com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin
import com.dravono.apps.core.data.db.room.model.event.Event
import dao.ContactDao
import dao.ContactInfoDao
import dao.EventDao
import local.ContactTagDao

/**
 * Contacts, their tags and info, and events. AppDatabase_Impl creates the tables and the DAOs.
 */
@Database(
    entities = [Contact::class, ContactTag::class, ContactTagJoin::class, ContactInfo::class, Event::class],
    version = 6
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getContactDao(): ContactDao

    abstract fun getContactTagDao(): ContactTagDao

    abstract fun getEventDao(): EventDao

    abstract fun getContactInfoDao(): ContactInfoDao

    abstract fun getSyncDao(): EventRepository

    /**
     * Deletes every row of the five tables in one transaction; contact_tag_join has foreign keys.
     */
    override fun clearAllTables() {
        performClear(true, "Contact", "contact_tag", "contact_tag_join", "contact_info", "Event")
    }
}
