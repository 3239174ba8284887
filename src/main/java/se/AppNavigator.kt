/*
 * Each method builds the Intent, or for getBravanoArgs the Bundle, that opens one screen, from
 * plain ids, names and flags. Callers therefore need only this interface, not the screen classes.
 * getBravanoArgs returns a Bundle and getBravanoIntentFromArgs takes one as startDestArgs, so the
 * two can be chained.
 */
package se

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.Config as AppConfig
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig

/**
 * Intents of the screens other areas open; flags is the colour the opened screen takes.
 */
interface AppNavigator {
    /**
     * Needs only a Context; every other method also takes the ids or labels of what to show.
     */
    fun getMainIntent(context: Context): Intent
    fun getBravanoIntent(context: Context, exhibitorId: String, eventId: String): Intent
    fun getBravanoArgs(viewId: String, eventId: String, eventName: String, label: String, flags: Int): Bundle
    fun getBravanoIntentFromArgs(context: Context, startDestArgs: Bundle, flags: Int): Intent
    fun getBravanoIntentForIds(context: Context, eventId: String, ids: List<String>, currentExhibitorId: Int, flags: Int): Intent
    fun getProgramCarouselIntent(context: Context, programId: String): Intent
    fun getProgramListIntent(context: Context, viewId: String, eventId: String, label: String, flags: Int): Intent
    /**
     * orgId may be null. skipCache is passed through for the implementation to use.
     */
    fun getLoginIntent(context: Context, config: AppConfig, orgId: String?, skipCache: Boolean): Intent
    fun getProgramCarouselIntentForView(context: Context, viewId: String, eventId: String, label: String, flags: Int): Intent
    fun getProductsIntent(context: Context, viewId: String, eventName: String?, eventId: String, label: String, flags: Int): Intent
    fun getProductCarouselIntent(context: Context, productId: String, eventId: String): Intent
    fun getPeopleCarouselIntent(context: Context, userId: String, eventId: String): Intent
    fun getPeopleListIntent(context: Context, viewId: String, eventId: String, eventName: String, label: String, flags: Int): Intent
    fun getConversationsIntent(context: Context, eventName: String, title: String, flags: Int, viewId: String): Intent
    /**
     * poiViewId may be null, while the map API key and venue id are required.
     */
    fun getMapIntent(context: Context, mapApiKey: String, mapVenueId: String, poiViewId: String?, eventId: String, title: String, flags: Int): Intent
    fun getMyVisitsIntent(context: Context, eventId: String, eventName: String, tabs: MyVisitsConfig, defaultTab: MyVisitTabType, flags: Int): Intent
}
