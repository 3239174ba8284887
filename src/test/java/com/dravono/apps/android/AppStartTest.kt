package com.dravono.apps.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import androidx.work.impl.WorkManagerImpl
import app.standin.StandInServer
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.me.MeFragment
import com.dravono.apps.feature.chat.list.ChatListFragment
import com.dravono.apps.android.ui.main.termsandconditions.TermsAndConditionsActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as its manifest gives it (DravonoApp, then the launcher activity) against the
 * stand-in server of stubs/. Running this class alone is the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private val server = StandInServer(File("stubs/server-data.json"))

        @BeforeClass @JvmStatic fun startServer() {
            server.start()
            // Crashlytics passes a crash on to this handler. Firebase's session service can't be
            // bound in the host, so its own background threads fail; any other crash fails the test.
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (!thread.name.startsWith("Firebase")) crashes += e }
        }
        @AfterClass @JvmStatic fun stopServer() { runCatching { server.stop() } }
        private val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
    }

    private val app get() = RuntimeEnvironment.getApplication() as DravonoApp

    @After
    fun endProcess() {
        // A device starts a new process each time; here the next test's DravonoApp starts over.
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.clearInstancesForTest()
        assertTrue(crashes.joinToString { it.stackTraceToString() }, crashes.isEmpty())
    }

    private fun idle() {
        repeat(5) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    private fun <T : Activity> start(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** The launcher activity, then the screen it routes to. */
    private fun launch(): Activity {
        val splash = start<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return next(splash)
    }

    /** The screen [from] opens next, once its work (network calls to the stand-in) has run. */
    private fun next(from: Activity): Activity {
        var intent = shadowOf(from).nextStartedActivity
        repeat(20) { if (intent == null) { idle(); intent = shadowOf(from).nextStartedActivity } }
        return start<Activity>(intent!!)
    }

    private fun logIn() {
        val auth = app.getSessionComponent()
        auth.saveTokens("standin-access-token", "standin-refresh-token")
        auth.observeSelfUser().blockingLast()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun loggedOutUserSeesWelcome() {
        val screen = launch()
        assertTrue(screen is WelcomeActivity)
        val view = screen.window.decorView
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        File("target/app-start.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun loggedInUserSeesMainWithFourTabs() {
        logIn()
        val screen = launch()
        assertTrue(screen is MainActivity)
        assertEquals(4, screen.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.size())
    }

    /** The fragment a bottom-navigation tab shows, once selected. */
    private fun tab(main: Activity, itemId: Int): androidx.fragment.app.Fragment? {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = itemId
        idle()
        return (main as MainActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment
    }

    @Test
    fun chatAndMeTabsShowTheirScreens() {
        logIn()
        val main = launch()
        assertTrue(tab(main, R.id.actionChat) is ChatListFragment)
        assertTrue(tab(main, R.id.actionSettings) is MeFragment)
    }

    @Test
    fun signInRedirectSavesTokensAndOpensMain() {
        val welcome = launch()
        welcome.findViewById<View>(R.id.btn_login).performClick()
        val login = next(welcome) as LoginWebViewActivity
        val webView = login.findViewById<WebView>(R.id.webView)
        // The sign-in page, as the user sends its form with the data file's e-mail; the stand-in
        // speaks plain HTTP.
        val page = shadowOf(webView).lastLoadedUrl.replace("https://", "http://") + "&email=visitor@example.com"
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        var screen = next(login)
        while (screen !is MainActivity) screen = next(screen)
        assertEquals("standin-access-token", app.getSessionComponent().accessToken)
    }

    @Test
    fun guestModeOpensMain() {
        val welcome = launch()
        welcome.findViewById<View>(R.id.guestButton).performClick()
        assertTrue(next(welcome) is MainActivity)
        assertTrue(app.getSessionComponent().isGuestMode())
    }

    @Test
    fun agreeingToTermsSendsItAndCloses() {
        logIn()
        val terms = start<Activity>(TermsAndConditionsActivity.newIntent(app))
        terms.findViewById<CheckBox>(R.id.termsOfUseCheckBox).isChecked = true
        terms.findViewById<CheckBox>(R.id.privacyPolicyCheckBox).isChecked = true
        terms.findViewById<View>(R.id.acceptButton).performClick()
        idle()
        assertTrue(server.received.contains("SetUserTermsAgreement"))
        assertTrue(terms.isFinishing)
    }

    @Test
    fun logoutClearsTheSession() {
        logIn()
        app.getSessionComponent().logout().subscribe()
        idle()
        assertNull(app.getSessionComponent().accessToken)
    }
}
