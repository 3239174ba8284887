package com.dravono.apps.android

import android.app.Activity
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.standin.StandInServer
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as its manifest starts it (DravonoApp, then the launcher activity) against the stand-in
 * server of stubs/; the tests of the app's start and of each screen's jobs begin here.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHost {
    companion object {
        /** One server for the whole run (a MockWebServer starts once); the JVM's end stops it. */
        @JvmStatic protected val server = StandInServer(File("stubs/server-data.json")).apply { start() }

        @BeforeClass @JvmStatic fun catchCrashes() {
            // Crashlytics passes a crash on to this handler. Firebase's session service can't be
            // bound in the host, so its own background threads fail; any other crash fails the test.
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (!thread.name.startsWith("Firebase")) crashes += e }
        }
        private val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
    }

    protected val app get() = RuntimeEnvironment.getApplication() as DravonoApp

    @After
    fun endProcess() {
        // A device starts a new process each time; here the next test's DravonoApp starts over.
        // The screens end too, so their view models stop listening to the session's static relays.
        started.asReversed().forEach { it.pause().stop().destroy() }
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.clearInstancesForTest()
        assertTrue(crashes.joinToString { it.stackTraceToString() }, crashes.isEmpty())
    }

    protected fun idle() {
        repeat(5) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    protected fun <T : Activity> start(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().also { started += it }.get().also { idle() }
    }

    /** The launcher activity, then the screen it routes to. */
    protected fun launch(): Activity {
        val splash = start<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return next(splash)
    }

    /** The screen [from] opens next, once its work (network calls to the stand-in) has run. */
    protected fun next(from: Activity): Activity {
        var intent = shadowOf(from).nextStartedActivity
        repeat(20) { if (intent == null) { idle(); intent = shadowOf(from).nextStartedActivity } }
        return start<Activity>(intent!!)
    }

    protected fun logIn() {
        val auth = app.getSessionComponent()
        auth.saveTokens("standin-access-token", "standin-refresh-token")
        auth.observeSelfUser().blockingLast()
    }

    /** The fragment a bottom-navigation tab shows, once selected. */
    protected fun tab(main: Activity, itemId: Int): androidx.fragment.app.Fragment? {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = itemId
        idle()
        return (main as MainActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment
    }
}
