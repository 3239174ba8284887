package com.dravono.apps.feature.chat.chatroom.detail.group

/**
 * A row of the group members list: a loading placeholder or a participant.
 */
sealed class MemberListItem

object LoadingItem : MemberListItem()
