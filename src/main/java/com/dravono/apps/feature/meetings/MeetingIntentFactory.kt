/*
 * Contract for building the Intents that open exhibitor, person, chat and meeting list screens;
 * callers pass the Context, and eventId may be null except when opening a person.
 */
package com.dravono.apps.feature.meetings

import android.content.Context
import android.content.Intent
import app.model2.User2
import app.video.MeetingListRequest

interface MeetingIntentFactory {

    fun createExhibitorIntent(context: Context, exhibitor: User2, eventId: String?): Intent

    fun createPersonIntent(context: Context, personId: String, eventId: String): Intent

    fun createChatIntent(context: Context, personId: String, eventId: String?, name: String?, isVideoCall: Boolean = false): Intent

    fun createMeetingListIntent(context: Context, request: MeetingListRequest): Intent
}
