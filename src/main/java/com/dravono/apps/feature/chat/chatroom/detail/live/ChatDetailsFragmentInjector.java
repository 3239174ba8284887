/*
 * Assigns the injected ChatIntentFactory to a ChatDetailsFragment's navigator field, which must be
 * visible within this package.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live;

import com.dravono.apps.feature.chat.ChatIntentFactory;

public final class ChatDetailsFragmentInjector {
  public static void setChatDetailsHandler(ChatDetailsFragment chatDetailsFragment,
      ChatIntentFactory chatIntentFactory) {
    chatDetailsFragment.navigator = chatIntentFactory;
  }
}
