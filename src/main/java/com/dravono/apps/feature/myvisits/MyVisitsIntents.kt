/*
 * Declares how this feature gets Intents for meeting, session, chat room, list, filtered and My
 * Visits screens, each built from a Context and returned ready to start. The list variants take a
 * whole list together with an index into it, and most of the variants also take the event id.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import android.content.Intent
import app.agenda.ui.Program
import app.model2.User2
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import bravano.Exhibitor

interface MyVisitsIntents {
    fun createMeetingIntent(context: Context, myMeet: Exhibitor): Intent
    fun createSessionIntent(context: Context, session: Program): Intent
    fun createChatRoomIntent(context: Context, userId: String, userName: String?, coverImageUrl: String?, isNotificationAllowed: Boolean, autoCloseFlag: Boolean): Intent
    fun createSessionListIntent(context: Context, sessions: List<Program>, index: Int): Intent
    fun createVisitListIntent(context: Context, users: List<User2>, index: Int, eventId: String?): Intent
    fun createProductListIntent(context: Context, products: List<Product>, index: Int, eventId: String): Intent
    fun createFilteredIntent(context: Context, eventId: String, tagIds: List<String>, typeFilter: Int, index: Int): Intent
    fun createMyVisitsIntent(context: Context, eventId: String, eventName: String): Intent
}
