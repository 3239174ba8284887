/*
 * Injects a ChatCommunicator into a ParticipantsFragment by writing its communicator field
 * directly.
 */
package app.chat3;

import com.dravono.apps.feature.chat.chatroom.ChatCommunicator;

public final class ChatRoomBinder {
    public static void bindChatRoom(ParticipantsFragment participantsFragment, ChatCommunicator chatCommunicator) {
        participantsFragment.communicator = chatCommunicator;
    }
}
