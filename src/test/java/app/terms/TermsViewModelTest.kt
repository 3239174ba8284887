package app.terms

import android.os.Looper
import androidx.room.Room
import app.api.ApiClient
import app.api.MultipartUploader
import app.config.Config
import app.data.DatabaseRepository
import app.event.model.ExhibitorMapper
import app.event.model.PersonMapper
import app.meeting3.MeetingConverter
import app.meeting3.MeetingParticipantConverter
import app.meeting3.MeetingStatusConverter
import app.meeting3.ParticipantStatusConverter
import app.meeting3.RoundtableDataConverter
import app.network.TwitterRepository
import app.standin.StandInServer
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.EventRepository2
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.data.SessionManager
import com.google.gson.Gson
import converter.DateTimeConverter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Provider
import meetings.BookedMeetingDataConverter
import meetings.BookingStatusConverter
import meetings.OpenMeetingDataConverter
import meetings.UserMeetingsConverter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import resources.StringResourceProvider
import scheduler.SchedulerProvider
import time.DateProvider

/** The terms screen's view model accepting the terms on the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class TermsViewModelTest {
    /**
     * Robolectric's application context, which the Room builders, PreferencesManager,
     * SessionManager and the string provider all take.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Property initializers run top to bottom, so the server exists before the viewModel
     * initializer below calls start on it.
     */
    private val server = StandInServer(File("stubs/server-data.json"))
    /**
     * allowMainThreadQueries is needed because the trampoline schedulers run database work on the
     * test thread, which Robolectric treats as the main thread; without it Room rejects those
     * queries.
     */
    private val appDb = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val scanDb = Room.inMemoryDatabaseBuilder(context, NonPurgeableDatabase::class.java).allowMainThreadQueries().build()
    /**
     * All four scheduler slots are trampoline: any subscribeOn or observeOn the view model and
     * repositories use runs the work synchronously on the subscribing thread instead of a pool.
     */
    private val schedulers = SchedulerProvider(Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline(), Schedulers.trampoline())
    /**
     * Collects every UiEvent in emission order, and the tests compare the whole list, so a second
     * or duplicate event fails them.
     */
    private val events = mutableListOf<UiEvent>()
    private val viewModel = server.start().let { base ->
        val db = DatabaseRepository(DateProvider(), scanDb, appDb, schedulers)
        val config = Config("app", "host", base, "ws://127.0.0.1:1/subscriptions", base, base, base, "1", true, "event-app")
        val api = ApiClient(context, OkHttpClient(), config, DateProvider())
        val prefs = PreferencesManager(context, Gson())
        val dates = DateTimeConverter()
        // One DateTimeConverter instance is shared by MeetingConverter, RoundtableDataConverter
        // and OpenMeetingDataConverter in this nested converter chain.
        val meetings = UserMeetingsConverter(
            BookedMeetingDataConverter(
                MeetingConverter(dates, MeetingParticipantConverter(ExhibitorMapper(), PersonMapper(), ParticipantStatusConverter()),
                    RoundtableDataConverter(dates), MeetingStatusConverter()),
                BookingStatusConverter()),
            OpenMeetingDataConverter(dates))
        // The two Provider arguments throw when invoked, so if the terms path ever asks for them
        // the test fails with "not used" rather than silently using a default.
        val eventRepository = EventRepository2(prefs, api, db, EventRepository(db, schedulers), schedulers,
            Provider { error("not used") }, Provider { error("not used") }, TwitterRepository())
        // ContactRepository is the only dependency handed to TermsViewModel; the others are built
        // only to construct it. The uploader's interceptor passes each request on unchanged.
        val contacts = ContactRepository(db, SessionManager(context, Gson()), api, eventRepository, LocaleRepository(db, prefs, context),
            MultipartUploader(config, Gson(), Interceptor { it.proceed(it.request()) }), schedulers, meetings)
        // schedulerProvider is set before any test method runs, so acceptTerms already uses the
        // trampoline schedulers, and the forever-observer fills events from the first emission.
        TermsViewModel(contacts, StringResourceProvider(context.resources)).also {
            it.schedulerProvider = schedulers
            it.events.observeForever { event -> events.add(event) }
        }
    }

    @After
    fun stop() {
        // runCatching because the unreachable-server test has already stopped the server, and a
        // second stop may throw; the databases are closed regardless.
        runCatching { server.stop() }
        appDb.close()
        scanDb.close()
    }

    /**
     * Polls for at most 250 rounds of 20 ms (about 5 seconds plus idling), idling the main looper
     * each round and returning as soon as one event has arrived; on timeout it returns silently
     * and the empty event list fails the assertions.
     */
    private fun acceptAndWait() {
        viewModel.acceptTerms()
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun acceptingSendsTheAgreementAndClosesTheScreen() {
        // Both boxes checked is what makes the state's isAcceptButtonEnabled true, which the state
        // assertion below expects.
        viewModel.updateAcceptButton(isTermsChecked = true, isPrivacyChecked = true)
        acceptAndWait()
        // The list must hold exactly TermsAccepted, so a toast emitted as well would fail here.
        assertEquals(listOf(UiEvent.TermsAccepted), events)
        // Compares the whole state object: the button stays enabled and the progress shown during
        // the request is hidden again after success.
        assertEquals(TermsViewState(isAcceptButtonEnabled = true, isProgressVisible = false), viewModel.state)
        assertTrue("SetUserTermsAgreement" in server.received)
    }

    @Test
    fun unreachableServerShowsAToastAndHidesProgress() {
        // Stopping first makes the request fail to connect, so the view model's error path is the
        // one exercised.
        server.stop()
        acceptAndWait()
        // single() also fails if more than one event was emitted, so exactly one toast is
        // required.
        assertTrue(events.single() is UiEvent.ShowToast)
        assertFalse(viewModel.state.isProgressVisible)
    }
}
