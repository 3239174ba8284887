package com.dravono.apps.feature.chat

/**
 * Layout ids of the chat feature.
 */
object ChatLayouts {
    val chip = R.layout.video_chip
    val participantTile = R.layout.video_participant_tile
    val userItem = R.layout.video_user_item
}
