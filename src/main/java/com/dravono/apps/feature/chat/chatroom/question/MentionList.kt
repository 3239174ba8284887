package com.dravono.apps.feature.chat.chatroom.question

import app.chat3.ParticipantsFragment

/** Whether the mention suggestions are on screen (added to the page). */
internal val ParticipantsFragment.isShowing: Boolean
    get() = isAdded
