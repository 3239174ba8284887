package com.dravono.apps.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.me.MeFragment
import com.dravono.apps.feature.chat.list.ChatListFragment
import com.dravono.apps.android.ui.main.termsandconditions.TermsAndConditionsActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The app's start; running this class alone is the README's start command. */
class AppStartTest : AppHost() {
    /** The welcome slides play one after another without end: frames run as the test's clock moves, not on their own. */
    @Before fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    /**
     * NATIVE graphics mode makes view.draw render real pixels, so the PNG under target/ shows the
     * screen; the image is only written, not compared.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun loggedOutUserSeesWelcome() {
        val screen = launch()
        assertTrue(screen is WelcomeActivity)
        val view = screen.window.decorView
        // The bitmap takes the decor view's laid-out size; start() has run setup() and idle(), so
        // width and height are nonzero, which createBitmap requires.
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        File("target/app-start.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun loggedInUserSeesMainWithFourTabs() {
        // logIn saves tokens and blocks until the self-user stream completes, so the launcher sees
        // a logged-in session and routes to main.
        logIn()
        val screen = launch()
        assertTrue(screen is MainActivity)
        assertEquals(4, screen.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.size())
    }

    @Test
    fun chatAndMeTabsShowTheirScreens() {
        logIn()
        val main = launch()
        // tab selects the item, idles, and returns the fragment nested inside the navigation host,
        // so each assertion checks the screen that tab actually shows.
        assertTrue(tab(main, R.id.actionChat) is ChatListFragment)
        assertTrue(tab(main, R.id.actionSettings) is MeFragment)
    }

    @Test
    fun signInRedirectSavesTokensAndOpensMain() {
        val welcome = launch()
        // The click starts the login web view activity; next waits for that start and builds it.
        welcome.findViewById<View>(R.id.btn_login).performClick()
        val login = next(welcome) as LoginWebViewActivity
        val webView = login.findViewById<WebView>(R.id.webView)
        // The sign-in page, as the user sends its form with the data file's e-mail; the stand-in
        // speaks plain HTTP.
        val page = shadowOf(webView).lastLoadedUrl.replace("https://", "http://") + "&email=visitor@example.com"
        // Redirects are turned off so the first response's Location header, the redirect target,
        // is read instead of followed; the !! fails the test if the page sends none.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        // Hands the redirect to the web view's own client as a navigation would, so the app's
        // sign-in handling sees the URL carrying the tokens.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            // The anonymous request describes a main-frame GET redirect without a user gesture and
            // with no headers.
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Follows each screen's next started activity until main appears; if a screen starts
        // nothing, next's retries end in a null intent and the test fails.
        var screen = next(login)
        while (screen !is MainActivity) screen = next(screen)
        assertEquals("standin-access-token", app.getSessionComponent().accessToken)
    }

    @Test
    fun guestModeOpensMain() {
        val welcome = launch()
        // Guest mode skips sign-in, so the welcome screen's next screen is main directly.
        welcome.findViewById<View>(R.id.guestButton).performClick()
        assertTrue(next(welcome) is MainActivity)
        assertTrue(app.getSessionComponent().isGuestMode())
    }

    @Test
    fun agreeingToTermsSendsItAndCloses() {
        logIn()
        // The terms screen is started directly from its intent, not through the launcher, after
        // logIn has set up a session.
        val terms = start<Activity>(TermsAndConditionsActivity.newIntent(app))
        // Both boxes are checked before the click, since the accept button depends on both.
        terms.findViewById<CheckBox>(R.id.termsOfUseCheckBox).isChecked = true
        terms.findViewById<CheckBox>(R.id.privacyPolicyCheckBox).isChecked = true
        terms.findViewById<View>(R.id.acceptButton).performClick()
        idle()
        assertTrue(server.received.contains("SetUserTermsAgreement"))
        // isFinishing is true once the activity has called finish after the agreement was sent.
        assertTrue(terms.isFinishing)
    }

    @Test
    fun logoutClearsTheSession() {
        logIn()
        // subscribe starts the logout; idle then lets its work run before the token is checked.
        app.getSessionComponent().logout().subscribe()
        idle()
        assertNull(app.getSessionComponent().accessToken)
    }
}
