/*
 * Writes the injected ChatIntentFactory into a GroupChatDetailsFragment's navigator field, which
 * must be reachable from this package.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group;

import com.dravono.apps.feature.chat.ChatIntentFactory;

public final class GroupChatDetailsFragmentInjector {
  public static void setChatDetailsHandler(GroupChatDetailsFragment groupChatDetailsFragment,
      ChatIntentFactory chatIntentFactory) {
    groupChatDetailsFragment.navigator = chatIntentFactory;
  }
}
