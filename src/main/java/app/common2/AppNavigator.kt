/*
 * Declares how the app asks for screens: every method returns an Intent for a Context, except
 * createBravanoBundle, which returns a Bundle. Because it extends DetailIntentFactory, any
 * implementation must also provide createDetailIntent.
 */
package app.common2

import android.content.Context
import android.content.Intent
import app.navigation3.DetailIntentFactory
import android.os.Bundle
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig

interface AppNavigator : DetailIntentFactory {
    fun createMainIntent(context: Context): Intent
    fun createProfileIntent(context: Context): Intent
    /**
     * eventId is nullable while communityId is required, so callers may pass null for the event;
     * launchLoginPage is a plain flag passed through.
     */
    fun createEventIntent(
        context: Context, 
        communityId: String, 
        eventId: String?, 
        eventName: String, 
        launchLoginPage: Boolean
    ): Intent
    fun createWebIntent(context: Context, communityId: String): Intent
    fun createSettingsIntent(context: Context): Intent

    // The event page's targets: its views (viewId) and the items a link names
    fun createProductIntent(context: Context, productId: String, eventId: String): Intent
    fun createPlanningIntent(context: Context, planningId: String): Intent
    fun createExhibitorIntent(context: Context, exhibitorId: String, eventId: String): Intent
    fun createPersonIntent(context: Context, personId: String, eventId: String): Intent
    /**
     * highlightSessionId may be null; tabs and defaultTab are passed as MyVisitsConfig and
     * MyVisitTabType values.
     */
    fun createScheduleIntent(context: Context, eventId: String, eventName: String, tabs: MyVisitsConfig, defaultTab: MyVisitTabType, highlightSessionId: String?): Intent
    /**
     * Has the same parameter types as ListIntentFactory.createFilteredIntent, but this interface
     * does not extend ListIntentFactory, so the two declarations are independent.
     */
    fun createFilteredIntent(context: Context, eventId: String, ids: List<String>, index: Int, cur: Int): Intent
    /**
     * Only poiViewId is nullable; mapApiKey and mapVenueId are required strings.
     */
    fun createVenueIntent(context: Context, mapApiKey: String, mapVenueId: String, poiViewId: String?, eventId: String, title: String, viewId: String): Intent
    fun createPersonDetailIntent(context: Context, viewId: String, eventId: String, eventName: String, title: String, id: String): Intent
    fun createSessionIntent(context: Context, eventId: String, title: String, id: String, viewId: String): Intent
    /**
     * Returns a Bundle rather than an Intent; createBravanoIntent takes a Bundle as its args
     * together with an id.
     */
    fun createBravanoBundle(viewId: String, eventId: String, eventName: String, title: String, id: String): Bundle
    fun createBravanoIntent(context: Context, args: Bundle, id: String): Intent
    fun createProductsIntent(context: Context, categoryId: String, eventId: String, title: String, id: String): Intent
    fun createProductListIntent(context: Context, viewId: String, eventId: String, title: String, id: String): Intent
    /**
     * url is nullable, so a page can be requested with only its key.
     */
    fun createPageIntent(context: Context, key: String, url: String?, eventId: String, title: String, id: String): Intent
}
