/*
 * Runs TwitterShareHelper.shareText in a Robolectric activity with no Twitter app installed and
 * checks which intent gets started. The web test registers a browser for the exact web intent and
 * expects the text form-encoded into the query, so "a & b" becomes a+%26+b. An empty message must
 * start nothing.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// DravonoApp is not in the build yet (README: left out): the plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwitterShareHelperTest {
    private lateinit var activity: Activity

    @Before
    fun noTwitterApp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With this on, starting an intent that no registered activity resolves throws, so the web
        // test passes only if the intent started is the one registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @Test
    fun withoutTheTwitterAppTheWebIntentIsOpened() {
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=a+%26+b"))
        // The package and class names only give the ResolveInfo an activity to point at.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, browser)
        TwitterShareHelper.shareText(activity, "a & b")
        val sent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://twitter.com/intent/tweet?text=a+%26+b", sent.dataString)
    }

    @Test
    fun anEmptyMessageOpensNothing() {
        TwitterShareHelper.shareText(activity, "")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
