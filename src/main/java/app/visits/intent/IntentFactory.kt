/*
 * Contract for building Intents that page through users or exhibitors from a starting position,
 * and that open visits for an event and visitor with a config, tab type and day offset.
 */
package app.visits.intent

import android.content.Context
import android.content.Intent
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import bravano.Exhibitor
import app.model2.User2

interface IntentFactory {

    fun createVisitListIntent(context: Context, users: List<User2>, currentPosition: Int, title: String?): Intent

    fun createExhibitorListIntent(context: Context, bravano: List<Exhibitor>, currentPosition: Int): Intent

    fun newVisitsIntent(context: Context, eventId: String, visitorId: String, config: MyVisitsConfig, type: MyVisitTabType, dayOffset: Int): Intent
}
