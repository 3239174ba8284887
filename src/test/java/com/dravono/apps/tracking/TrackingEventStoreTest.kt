/*
 * Checks TrackingEventStore against a local server loaded from stubs/server-data.json. Two stored
 * events must leave TrackingDatabase after flushPending when the API answers, and must stay when
 * it cannot be reached.
 */
package com.dravono.apps.tracking

import analytics.TrackingRequest
import androidx.room.Room
import app.standin.StandInServer
import com.dravono.apps.tracking.data.db.TrackingDatabase
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import scheduler.SchedulerProvider

/** Tracking events wait in TrackingDatabase until the tracking API (the stand-in server) takes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingEventStoreTest {
    private val server = StandInServer(File("stubs/server-data.json"))
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TrackingDatabase::class.java).build()
    /**
     * Only the io scheduler is set, as trampoline, so flushPending finishes before rows are
     * counted.
     */
    private val schedulers = SchedulerProvider(ioScheduler = Schedulers.trampoline())

    @After
    fun stop() = server.stop()

    private fun storeTwo(trackingApiUrl: String) = TrackingEventStore(database, OkHttpClient(), trackingApiUrl, schedulers).apply {
        AnalyticsTracker(this, com.google.gson.Gson()).trackEventShow("event-1")
        store(TrackingRequest("{\"type\":\"user_show\"}"))
    }

    /**
     * Counts rows straight from the Event table through the open helper, independent of the
     * store's own queries.
     */
    private fun rows() = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM Event").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun pendingEventsAreSentAndDropped() {
        // start returns the server root, so events post under /t/, a path the server answers with
        // {}.
        val store = storeTwo(server.start() + "/t/")
        assertEquals(2, rows())
        store.flushPending()
        assertEquals(0, rows())
    }

    @Test
    fun eventsStayWhenTheApiIsUnreachable() {
        storeTwo("http://127.0.0.1:1/t/").flushPending()
        assertEquals(2, rows())
    }
}
