/*
 * Checks that SessionLifecycleGuard, read as a publisher, first emits Stopped for a fresh
 * SessionManager. It must then emit Started once the access token, refresh token and self user are
 * all set.
 */
package lifecycle

import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.model.SelfUser
import com.google.gson.Gson
import com.tinder.scarlet.Lifecycle
import io.reactivex.Flowable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionLifecycleGuardTest {
    @Test
    fun theSocketLifecycleStartsOnlyOnceTheUserIsLoggedIn() {
        val session = SessionManager(RuntimeEnvironment.getApplication(), Gson())
        val states = Flowable.fromPublisher(SessionLifecycleGuard(session)).test()
        states.awaitCount(1)
        assertTrue(states.values().last() is Lifecycle.State.Stopped)

        session.accessToken = "a"
        session.refreshToken = "r"
        session.safeSelfUser = SelfUser("u1", "Ada", "L", emptyList(), true, null, null, null, null)
        // Waits for a second state; the test expects the first change after the three assignments
        // to be Started, so an earlier intermediate emission would fail it.
        states.awaitCount(2)
        assertTrue(states.values().last() == Lifecycle.State.Started)
    }
}
