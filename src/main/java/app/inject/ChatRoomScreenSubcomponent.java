package app.inject;

import com.dravono.apps.feature.chat.chatroom.ReactionsDialogFragment;

/**
 * The type argument, ReactionsDialogFragment, decides the target, not the interface name.
 */
public interface ChatRoomScreenSubcomponent extends ai.b_2<ReactionsDialogFragment> {
  interface Builder extends ai.b_2.a_2<ReactionsDialogFragment> {}
}
