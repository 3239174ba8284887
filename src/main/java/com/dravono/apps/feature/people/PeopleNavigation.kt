/*
 * Lists the intents that an implementation must build for the people feature, on top of those from
 * ListIntentFactory. These cover visits, session lists, group editing, chat rooms, meetings and
 * chats, plus the current event id.
 */
package com.dravono.apps.feature.people

import app.agenda.ui.Program
import android.content.Context
import android.content.Intent
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import bravano.Exhibitor
import app.model2.BaseEdit
import app.navigation3.ListIntentFactory

interface PeopleNavigation : ListIntentFactory {
    /**
     * currentIndex defaults to 0, so callers can omit it to start at the first item.
     */
    fun createVisitsActivityIntent(
        context: Context,
        eventId: String,
        eventName: String,
        config: MyVisitsConfig,
        tabType: MyVisitTabType,
        currentIndex: Int = 0
    ): Intent

    fun createSessionListIntent(context: Context, programs: List<Program>, currentIndex: Int): Intent
    fun createMyVisitsIntent(context: Context, eventId: String, userId: String): Intent
    fun createEditIntent(context: Context, groupName: String, users: List<BaseEdit>): Intent
    /**
     * isGroup defaults to false and isRequestEnabled to true, so a plain one-to-one chat needs
     * neither flag.
     */
    fun createChatRoomIntent(
        context: Context,
        userId: String,
        userName: String?,
        eventId: String?,
        isGroup: Boolean = false,
        isRequestEnabled: Boolean = true
    ): Intent
    fun createMeetingIntent(context: Context, exhibitor: Exhibitor): Intent
    fun createChatIntent(context: Context, userId: String, eventId: String?, title: String?, isVideoCall: Boolean): Intent
    /**
     * Returns a non-null id, unlike the nullable eventId parameters of the other members.
     */
    fun getCurrentEventId(): String
}
