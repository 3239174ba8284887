/*
 * Runs ApiClient against a local MockWebServer. client starts the server and builds a Config whose
 * HTTP urls point at it, so every reply is whatever the test enqueued. One test checks that a
 * mutation is posted to /graphql with its date serialised and its counter mapped. The other checks
 * that an errors array in the reply fails the call with a GraphQlErrorsException.
 */
package app.api

import app.config.Config
import java.util.concurrent.TimeUnit
import network.GraphQlErrorsException
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import time.DateProvider

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ApiClientTest {
    private val server = MockWebServer()

    /**
     * Every test starts its own server inside client(), so each one is shut down here.
     */
    @After
    fun stop() = server.shutdown()

    private fun client(): ApiClient {
        server.start()
        // server.url("/") ends in a slash; this leaves only the scheme, host and port.
        val base = server.url("/").toString().removeSuffix("/")
        val config = Config("app", "host", base, "ws://127.0.0.1:1/graphql", base, base, base, "1", true, "dravono")
        return ApiClient(RuntimeEnvironment.getApplication(), OkHttpClient(), config, DateProvider())
    }

    @Test
    fun mutationGoesToTheGraphqlEndpointAndItsResultIsMapped() {
        val api = client()
        server.enqueue(MockResponse().setBody("""{"data":{"counter":3}}"""))
        // Epoch 0 in UTC is 1970-01-01 00:00:00, the "since" value the request body is checked for
        // below.
        val counter = api.resetNotificationCounter(ZonedDateTime.ofInstant(Instant.ofEpochMilli(0), ZoneOffset.UTC)).blockingGet()
        assertEquals(3, counter)
        val request = server.takeRequest()
        assertEquals("/graphql", request.path)
        assertTrue(request.body.readUtf8().contains(""""since":"1970-01-01 00:00:00""""))
    }

    @Test
    fun graphqlErrorsFailTheCall() {
        val api = client()
        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"Unauthorized"}]}"""))
        // Bounding the wait at ten seconds makes a call that never ends fail the test instead of
        // hanging it.
        api.fetchNotificationCounter().test().awaitDone(10, TimeUnit.SECONDS)
            .assertError { it is GraphQlErrorsException && it.message!!.contains("Unauthorized") }
    }
}
