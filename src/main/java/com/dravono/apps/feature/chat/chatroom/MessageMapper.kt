/*
 * Converts chat API message fragments into the app's message model, which dateChatRoomMapperMapper
 * assembles from the parts gathered here. mapMessage resolves the sender, any call room, the first
 * file, the trimmed text, mentions and reactions. It sets the direction and the user's own
 * reaction by comparing ids with the account read at construction. A message whose sender cannot
 * be mapped yields null.
 */
package com.dravono.apps.feature.chat.chatroom

import com.dravono.apps.android.chatapi.fragment.FileFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.fragment.UserFragment
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.feature.chat.AccountCommunicator
import time.DateProvider
import app.logging.Logger
import mapper.ChatRoomMapper
import app.chat2.Account
import app.chat2.CallRoom
import app.chat2.EndedCallRoom
import app.chat2.Mention
import app.chat2.Message
import model.MessageData
import model.MessageDirection
import chat.ui.messages.BubblePosition
import model.Reaction
import app.chat2.VonageCallRoom
import app.chat2.WherebyCallRoom
import org.threeten.bp.ZonedDateTime

class MessageMapper(
    chatAccountCommunicator: AccountCommunicator,
    private val dateProvider: DateProvider,
    private val dateChatRoomMapperMapper: ChatRoomMapper
) {
    /**
     * Read once when the mapper is built, so later account changes are not seen here.
     */
    private val currentUser = chatAccountCommunicator.getAccount()

    fun mapVideoCall(videoCallRoom: VideoCallRoom): CallRoom {
        val videoCallRoomMapped = videoCallRoom.joinVideoCall?.asVideoCallJoinDataVonage?.let { dataVonage ->
            VonageCallRoom(
                id = videoCallRoom.id,
                sessionId = dataVonage.sessionId,
                token = dataVonage.token,
                apiKey = dataVonage.apiKey,
                hasEnded = videoCallRoom.hasEnded
            )
        }
        // Vonage join data takes precedence over Whereby; with neither, the room becomes an
        // EndedCallRoom, with hasEnded still passed through unchanged.
        return videoCallRoomMapped ?: videoCallRoom.joinVideoCall?.asVideoCallJoinDataWhereBy
            ?.let { dataWhereBy ->
                WherebyCallRoom(
                    id = videoCallRoom.id,
                    url = dataWhereBy.url,
                    hasEnded = videoCallRoom.hasEnded
                )
            } ?: EndedCallRoom(id = videoCallRoom.id, hasEnded = videoCallRoom.hasEnded)
    }

    fun mapUser(userFragment: UserFragment?): Account? {
        return userFragment?.let { Account.fromUser(it) }
    }

    fun mapMessage(message: MessageFragment): Message? {


        val videoCallRoom: CallRoom? = message.videoCallRoom?.fragments?.videoCallRoom?.let { videoCallRoom ->
            mapVideoCall(videoCallRoom)
        }

        // Keeps only the first attached file; any others are dropped.
        val file: FileFragment? = message.files.firstOrNull()?.file?.fragments?.fileFragment
        val string = message.content?.trim()?.toString()

        // Messages without a sender are skipped
        val account: Account = mapUser(message.user?.fragments?.userFragment) ?: run {

            Logger.log("Message doesn't have a sender attached, skipping!")
            return null
        }


        val list = arrayListOf<Mention>().apply {
            message.mentions.forEach { mention ->
                val accountMention: Account = mapUser(mention.user.fragments.userFragment) ?: return@forEach
                add(
                    Mention(
                        start = mention.position.start,
                        end = mention.position.end,
                        participant = accountMention
                    )
                )
            }
        }


        // Every message starts as a SINGLE bubble. sentAt takes updatedAt cast to ZonedDateTime
        // and moves it to the zone of dateProvider.now(), keeping the same instant. selfReaction
        // is the first reaction whose channel users include the current account.
        return dateChatRoomMapperMapper.map(
            callRoom = videoCallRoom,
            messageData = MessageData(

                id = message.id,

                sender = account,

                sentAt = (message.updatedAt as ZonedDateTime).withZoneSameInstant(dateProvider.now().zone),

                messageDirection = if (account.id == currentUser?.id) {
                    // SENT only when the sender's id equals the current account's id.
                    MessageDirection.SENT
                } else MessageDirection.RECEIVED,

                messageKind = BubblePosition.SINGLE,

                reactions = message.reactions.map { reaction: MessageFragment.Reaction ->

                    Reaction(
                        name = reaction.name,
                        char = reaction.char_,
                        count = reaction.count
                    )
                },

                selfReaction = message.reactions.firstOrNull { reaction: MessageFragment.Reaction ->
                    reaction.channelUsers.any { channelUser: MessageFragment.ChannelUser -> channelUser.userId == currentUser?.id }
                }?.let { reaction: MessageFragment.Reaction ->
                    Reaction(
                        name = reaction.name,
                        char = reaction.char_,
                        count = reaction.count
                    )
                }
            ),
            file = file,
            text = string,
            message = message,
            mentions = list
        )
    }
}
