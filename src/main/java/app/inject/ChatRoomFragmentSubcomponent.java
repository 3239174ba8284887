package app.inject;

import com.dravono.apps.feature.chat.chatroom.ChatRoomFragment;

/**
 * Bound to ChatRoomFragment; ChatRoomScreenSubcomponent serves a different class.
 */
public interface ChatRoomFragmentSubcomponent extends ai.b_2<ChatRoomFragment> {
  interface Builder extends ai.b_2.a_2<ChatRoomFragment> {}
}
