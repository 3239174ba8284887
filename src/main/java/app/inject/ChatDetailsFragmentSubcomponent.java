package app.inject;

import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment;

/**
 * Serves ChatDetailsFragment; keep both type arguments naming this class.
 */
public interface ChatDetailsFragmentSubcomponent extends ai.b_2<ChatDetailsFragment> {
  interface Builder extends ai.b_2.a_2<ChatDetailsFragment> {}
}
