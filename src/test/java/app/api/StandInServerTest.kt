package app.api

import app.config.Config
import app.standin.StandInServer
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import time.DateProvider

/** The app's ApiClient against the stand-in server of stubs/ and its data file. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class StandInServerTest {
    private val server = StandInServer(File("stubs/server-data.json"))
    private val api = server.start().let { base ->
        val config = Config("app", "host", base, "ws://127.0.0.1:1/subscriptions", base, base, base, "1", true, "gulfood")
        ApiClient(RuntimeEnvironment.getApplication(), OkHttpClient(), config, DateProvider())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun selfUserAndSuggestedEventsCountParse() {
        assertEquals("user-1", api.fetchSelf().blockingFirst().requiredUserInfo?.asCore_SelfUser?.id)
        assertEquals(1, api.fetchSuggestedEventsCount().blockingGet())
    }

    @Test
    fun termsAgreementIsKeptByTheServer() {
        assertNull(api.fetchUserTermsState("user-1").blockingGet().core_user?.asCore_SelfUser?.termsAgreedOn)
        api.setTermsAgreement().blockingAwait()
        assertNotNull(api.fetchUserTermsState("user-1").blockingGet().core_user?.asCore_SelfUser?.termsAgreedOn)
        assertEquals(listOf("UserTermsAndConditionsStateQuery", "SetUserTermsAgreement", "UserTermsAndConditionsStateQuery"), server.received)
    }
}
