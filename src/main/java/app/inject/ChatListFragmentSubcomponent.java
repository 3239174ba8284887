package app.inject;

import com.dravono.apps.feature.chat.list.ChatListFragment;

/**
 * Bound to ChatListFragment; the Builder must name the same class.
 */
public interface ChatListFragmentSubcomponent extends ai.b_2<ChatListFragment> {
  interface Builder extends ai.b_2.a_2<ChatListFragment> {}
}
