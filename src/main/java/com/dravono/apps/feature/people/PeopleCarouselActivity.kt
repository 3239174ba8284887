/*
 * Hosts the people carousel. The activity sets up a navigation graph whose start destination
 * receives the intent extras as its arguments. The companion builders fill those extras from a
 * CarouselArgs bundle, which holds the starting page and a PeopleFragmentFactory. Launching the
 * activity without extras makes the first read of startArgs throw.
 */
package com.dravono.apps.feature.people

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState
import app.model2.User2

class PeopleCarouselActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {
    override val navGraphId = R.navigation.people_carousel_graph
    /**
     * `!!` throws if the intent has no extras; lazy evaluation defers that until startArgs is
     * first read.
     */
    private val extras by lazy { intent.extras!! }
    override val startArgs get() = extras
    override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)
    override val screenName = "PeopleCarousel"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onMessage(getString(R.string.scan_connection_cell_title))
        setupNavHost()
    }

    override fun renderState(state: ViewState) {}

    companion object IntentBuilder {

        /**
         * Builds a one-page carousel from a bare id, using placeholder user data, and starts at
         * page 0.
         */
        fun createIntent(context: Context, userId: String, eventId: String? = null): Intent {
            val args = CarouselArgs(
                initialPage = 0,
                factory = PeopleFragmentFactory.createFromUserIds(listOf(userId), eventId)
            )
            return Intent(context, PeopleCarouselActivity::class.java).apply {
                putExtras(args.toBundle())
            }
        }

        /**
         * Example: 1200 users with currentIndex 800 gives firstUsers 300 and lastUsers 1200, so
         * 900 users are passed and initialPage is 500.
         */
        fun createIntentForUsers(context: Context, users: List<User2>, currentIndex: Int = 0, eventId: String? = null): Intent {
            // Keeps at most 500 users on each side of the current one.
            val firstUsers = (currentIndex - 500).coerceAtLeast(0)
            // currentIndex must lie within 0..users.size. With 10 users and index 600, firstUsers
            // becomes 100 and lastUsers 10, and subList throws.
            val lastUsers = (currentIndex + 500).coerceAtMost(users.size)
            // subList returns a view, so it is copied into an ArrayList before going into the
            // serialized factory.
            val usersSelected = ArrayList(users.subList(firstUsers, lastUsers))
            return Intent(context, PeopleCarouselActivity::class.java).apply {
                val args = CarouselArgs(
                    initialPage = currentIndex - firstUsers,
                    factory = PeopleFragmentFactory(usersSelected, eventId)
                )
                putExtras(args.toBundle())
            }
        }

        fun createIntentForUser(context: Context, user: User2, eventId: String? = null): Intent {
            return createIntentForUsers(context, listOf(user), 0, eventId)
        }
    }
}
