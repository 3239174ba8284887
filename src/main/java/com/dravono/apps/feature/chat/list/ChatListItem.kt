/*
 * Models the rows of the chat list. One row type is a chat with its preview, unread count and
 * pictures, exposed again under the names the list uses; the other is a placeholder row.
 */
package com.dravono.apps.feature.chat.list

import org.threeten.bp.ZonedDateTime

/**
 * A row is either a ConversationItem or the SectionItem placeholder.
 */
sealed class ChatListItem

/**
 * One chat of the list. Livestreams and chats of more than two members are groups.
 */
data class ConversationItem(
    val id: String,
    val channelUserId: String,
    val channelName: String?,
    val latestMessagePreview: String?,
    val latestActivityAt: ZonedDateTime,
    val unreadMessageCount: Int,
    val isLivestream: Boolean,
    val membersPictures: List<String?>,
    val channelPicture: String?,
    val memberCount: Int,
    val isOnGoingVideoCall: Boolean,
    val organizerPictureUrl: String?
) : ChatListItem() {
    /**
     * A chat without a name shows the empty string.
     */
    val name: String get() = channelName.orEmpty()
    val lastMessage: String? get() = latestMessagePreview
    val timestamp: ZonedDateTime get() = latestActivityAt
    val unreadCount: Int get() = unreadMessageCount
    val participants: List<String?> get() = membersPictures
    val participantsCount: Int get() = memberCount
    val photo: String? get() = channelPicture
    val photoUrl: String? get() = organizerPictureUrl
    /**
     * True while a video call is going on in the chat.
     */
    val isJoinable: Boolean get() = isOnGoingVideoCall
    /**
     * A livestream is always a group. Otherwise more than two members make a group, so memberCount
     * 3 is a group and memberCount 2 is direct.
     */
    val isGroup: Boolean get() = isLivestream || memberCount > 2
    val isDirect: Boolean get() = !isGroup
}

/**
 * A loading placeholder row.
 */
object SectionItem : ChatListItem()
