/*
 * Implements AppNavigator by turning each navigation request into an Intent or a Bundle for a
 * concrete screen. Each method forwards its arguments to that activity's own factory and holds no
 * state, so callers can use one instance for every screen. Some methods pass a fixed value or drop
 * a parameter instead of forwarding it, so a parameter in the interface signature does not always
 * reach the target activity. Argument order also differs between some interface methods and the
 * activity factories they call.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravono.apps.android.ui.conversation.list.ConversationsActivity
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.items.details.ProductCarouselActivity
import com.dravono.apps.feature.items.list.ProductsActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.myvisits.MyVisitsActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.apps.maps.MapIndoorsActivity
import se.AppNavigator
import app.config.Config as AppConfig

class DefaultAppNavigator : AppNavigator {

    override fun getMainIntent(context: Context): Intent {
        return MainActivity.createIntent(context)
    }

    /**
     * exhibitorId comes before eventId here and in BravanoActivity.newIntent; both are Strings,
     * so swapping them would still compile.
     */
    override fun getBravanoIntent(context: Context, exhibitorId: String, eventId: String): Intent {
        return BravanoActivity.createIntent(context, exhibitorId, eventId)
    }

    override fun getBravanoArgs(viewId: String, eventId: String,
                                   eventName: String,
                                   label: String, flags: Int): Bundle {
        return BravanoActivity.newArgs(viewId, eventId, eventName, label, flags)
    }

    /**
     * Counterpart of getBravanoArgs: a Bundle built there can be turned back into an intent
     * here.
     */
    override fun getBravanoIntentFromArgs(context: Context, startDestArgs: Bundle,
                                             flags: Int): Intent {
        return BravanoActivity.createIntent(context, startDestArgs, flags)
    }

    /**
     * Wraps the given ids in a fragment factory scoped to the event, then packs it into Bravano
     * arguments with the index-like currentExhibitorId. The call goes through the same
     * Bundle-based createIntent path as getBravanoIntentFromArgs, so ids such as ["a", "b"] with
     * currentExhibitorId 1 open a pager over exactly those two exhibitors.
     */
    override fun getBravanoIntentForIds(context: Context, eventId: String, ids: List<String>,
                                           currentExhibitorId: Int, flags: Int): Intent {
        val scopedFactory = ExhibitorFragmentFactory.create(eventId, ids)
        return BravanoActivity.createIntent(
            context, BravanoActivity.createArguments(scopedFactory, currentExhibitorId), flags
        )
    }

    override fun getProgramCarouselIntent(context: Context, programId: String): Intent {
        return ProgramCarouselActivity.createForProgramId(context, programId)
    }

    /**
     * Forwards viewId, eventId, label and flags in the same order they are received.
     */
    override fun getProgramListIntent(context: Context, viewId: String, eventId: String, label: String, flags: Int): Intent {
        return ProgramListActivity.createIntent(context, viewId, eventId, label, flags)
    }

    override fun getLoginIntent(context: Context, config: AppConfig, orgId: String?, skipCache: Boolean): Intent {
        return LoginWebViewActivity.createIntent(context, config, orgId, skipCache)
    }

    /**
     * The flags parameter is not forwarded, because 0 is passed in its place.
     */
    override fun getProgramCarouselIntentForView(
        context: Context, viewId: String, eventId: String, label: String, flags: Int,
    ): Intent {
        return ProgramCarouselActivity.createForPlaylist(context, viewId, eventId, label, 0)
    }

    /**
     * eventName is received but null is passed in its slot, so ProductsActivity never gets the
     * caller's event name.
     */
    override fun getProductsIntent(context: Context, viewId: String, eventName: String?, eventId: String, label: String, flags: Int): Intent {
        return ProductsActivity.createIntent(context, viewId, null, eventId, label, flags)
    }

    override fun getProductCarouselIntent(context: Context, productId: String, eventId: String): Intent {
        return ProductCarouselActivity.createIntent(context, productId, eventId)
    }

    override fun getPeopleCarouselIntent(context: Context, userId: String, eventId: String): Intent {
        return PeopleCarouselActivity.createIntent(context, userId, eventId)
    }

    override fun getPeopleListIntent(context: Context, viewId: String, eventId: String, eventName: String, label: String, flags: Int): Intent {
        return PeopleListActivity.createIntent(context, viewId, eventId, eventName, label, flags)
    }

    /**
     * flags comes before viewId here and in the ConversationsActivity factory, and the two are of
     * different types, so the compiler catches a swap.
     */
    override fun getConversationsIntent(context: Context, eventName: String, title: String, flags: Int, viewId: String): Intent{
        return ConversationsActivity.createIntent(context, eventName, title, flags, viewId)
    }

    /**
     * The factory's parameter order is mapApiKey, title, mapVenueId, eventId, poiViewId, which
     * differs from this method's order, and flags is not forwarded. poiViewId stays nullable all
     * the way through.
     */
    override fun getMapIntent(context: Context, mapApiKey: String, mapVenueId: String, poiViewId: String?, eventId: String, title: String, flags: Int): Intent {
        return MapIndoorsActivity.createIntent(context, mapApiKey, title, mapVenueId, eventId, poiViewId)
    }

    /**
     * Passes the tab configuration and default tab unchanged, so MyVisitsActivity decides which of
     * the configured tabs to show first.
     */
    override fun getMyVisitsIntent(context: Context, eventId: String, eventName: String, tabs: MyVisitsConfig, defaultTab: MyVisitTabType, flags: Int): Intent {
        return MyVisitsActivity.newIntent(context, eventId, eventName, tabs, defaultTab, flags)
    }

}
