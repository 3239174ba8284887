/*
 * Runs ContactInfoWorker end to end. A ContactInfo stored in an in-memory database is sent by
 * ContactRepository through ApiClient to a MockWebServer, and the local row is expected to be gone
 * afterwards. The repository graph is built by hand with trampoline schedulers, and WorkManager is
 * initialised with a MapWorkerFactory that hands this graph to the worker. Responses must be
 * queued on the server before runWorker, because runWorker starts the server and then only polls
 * the work state.
 */
package com.dravono.apps.core.data.worker

import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.api.ApiClient
import app.api.MultipartUploader
import app.config.Config
import app.data.DatabaseRepository
import app.event.model.ExhibitorMapper
import app.event.model.PersonMapper
import app.injection.MapWorkerFactory
import app.meeting3.MeetingConverter
import app.meeting3.MeetingParticipantConverter
import app.meeting3.MeetingStatusConverter
import app.meeting3.ParticipantStatusConverter
import app.meeting3.RoundtableDataConverter
import app.network.TwitterRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.EventRepository2
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.core.data.db.room.model.ContactInfo
import com.dravono.apps.data.SessionManager
import com.google.gson.Gson
import converter.DateTimeConverter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import meetings.BookedMeetingDataConverter
import meetings.BookingStatusConverter
import meetings.OpenMeetingDataConverter
import meetings.UserMeetingsConverter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import scheduler.SchedulerProvider
import time.DateProvider

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ContactInfoWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val scanDb = Room.inMemoryDatabaseBuilder(context, NonPurgeableDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Trampoline in every slot runs each Rx chain on the thread that subscribes, so blockingAwait
     * and blockingGet return only after the work is done.
     */
    private val schedulers = SchedulerProvider(Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline())
    /**
     * The test writes and reads connections through this repository, which holds both in-memory
     * databases.
     */
    private val db = DatabaseRepository(DateProvider(), scanDb, appDb, schedulers)

    @After
    fun stop() {
        // Clears WorkManager's global instance so the next test can call WorkManager.initialize
        // again, which fails if an instance is already set.
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
        appDb.close()
        scanDb.close()
    }

    private fun runWorker(): WorkInfo.State {
        server.start()
        val base = server.url("/").toString().removeSuffix("/")
        val config = Config("app", "host", base, "ws://127.0.0.1:1/graphql", base, base, base, "1", true, "dravono")
        val api = ApiClient(context, OkHttpClient(), config, DateProvider())
        val prefs = PreferencesManager(context, Gson())
        val dates = DateTimeConverter()
        val meetings = UserMeetingsConverter(
            BookedMeetingDataConverter(
                MeetingConverter(dates, MeetingParticipantConverter(ExhibitorMapper(), PersonMapper(), ParticipantStatusConverter()),
                    RoundtableDataConverter(dates), MeetingStatusConverter()),
                BookingStatusConverter()),
            OpenMeetingDataConverter(dates))
        // Providers that throw stand for dependencies this path must not reach; if the worker used
        // one, it would fail with "not used".
        val events = EventRepository2(prefs, api, db, EventRepository(db, schedulers), schedulers,
            Provider { error("not used") }, Provider { error("not used") }, TwitterRepository())
        val contacts = ContactRepository(db, SessionManager(context, Gson()), api, events, LocaleRepository(db, prefs, context),
            MultipartUploader(config, Gson(), Interceptor { it.proceed(it.request()) }), schedulers, meetings)
        // The map ties ContactInfoWorker's class to a factory built around this test's
        // ContactRepository and schedulers, so the worker gets the hand-built graph.
        val factory = MapWorkerFactory(mapOf(ContactInfoWorker::class.java to
            Provider { ContactInfoWorker.ContactInfoWorkerFactory(Provider { contacts }, schedulers) }))
        // A single-thread executor runs the worker off the test thread while the loop below waits
        // for it.
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory)
            .setExecutor(Executors.newSingleThreadExecutor()).build())
        val request = OneTimeWorkRequestBuilder<ContactInfoWorker>().build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        var state = WorkInfo.State.ENQUEUED
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds. Each round idles the main
        // looper so tasks posted there run under Robolectric. It returns the last state seen,
        // which may still be unfinished if the limit is reached.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = workManager.getWorkInfoById(request.id).get()!!.state
            if (state.isFinished) break
            Thread.sleep(50)
        }
        return state
    }

    @Test
    fun storedNoteAndRatingAreSentAndTheLocalCopyIsDropped() {
        db.saveConnection(ContactInfo("c1", 4.0, "met at the stand", listOf("lead"))).blockingAwait()
        // Two identical responses, one for each request the worker is expected to make: first the
        // note with its tags, then the rating, the order the assertions below take them in.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"data":{"Core_updateConnection":{"__typename":"Core_ConnectionUser"}}}""")) }
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        val note = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(note.contains("met at the stand") && note.contains("lead"))
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains(""""rating":4.0"""))
        // Success also means the worker deleted the local copy once both updates went through.
        assertNull(db.observeConnection("c1").blockingGet())
    }

}
