/*
 * Checks that an Event saved through the sync DAO of an in-memory AppDatabase is found by id, and
 * that clearAllTables removes it so the same lookup then yields null.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.Room
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    /**
     * allowMainThreadQueries lets the blocking Rx calls below run on the test thread; the
     * in-memory database is closed and dropped after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun event(id: String) =
        Event(id, "Expo", EventType.values().first(), "Asia/Dubai", emptyList(), false, true, false, null, false, true)

    @Test
    fun savedEventIsReadBackAndPurged() {
        val events = db.getSyncDao()
        events.saveEvent(event("e1")).blockingAwait()
        assertEquals("Expo", events.findEventById("e1").blockingGet()!!.title)
        db.clearAllTables()
        assertNull(events.findEventById("e1").blockingGet())
    }
}
