package conversations

import com.dravono.apps.android.chatapi.PublicChannelsQuery

/**
 * A public chat room of the list; sortDate is when its last message was sent, else when the room
 * last changed (ISO-8601 text, so it sorts as written).
 */
data class Conversation(
    val id: String,
    val name: String,
    val description: String?,
    val isJoined: Boolean,
    val sortDate: String?
) : ListItem {

    companion object {
        fun fromPublicChannel(publicChannel: PublicChannelsQuery.PublicChannel): Conversation {
            val channel = publicChannel.channel.fragments.channelFragment
            val lastMessageAt = channel.lastMessage.firstOrNull()?.fragments?.messageFragment?.createdAt
            return Conversation(
                id = channel.id,
                name = channel.name.orEmpty(),
                description = channel.description,
                isJoined = publicChannel.joined,
                sortDate = (lastMessageAt ?: channel.updatedAt).toString()
            )
        }
    }
}
