/*
 * Declares how the chat feature builds intents to open a room by id, a chat with one contact, or a
 * group from a list of programs and a position.
 */
package com.dravono.apps.feature.chat

import android.content.Context
import android.content.Intent
import app.agenda.ui.Program
import app.model2.User2

interface ChatIntentFactory {
    fun createRoomIntent(context: Context, chatRoomId: String): Intent
    fun createContactIntent(context: Context, contact: User2): Intent
    fun createGroupIntent(context: Context, members: List<Program>, position: Int): Intent
}
