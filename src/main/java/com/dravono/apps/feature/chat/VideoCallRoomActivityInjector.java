/*
 * Assigns the given ChatRepository straight into the activity's chatsRepository field, overwriting
 * any earlier value.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.core.data.ChatRepository;

public final class VideoCallRoomActivityInjector {
  public static void injectRepository(VideoCallRoomActivity instance,
      ChatRepository repository) {
    instance.chatsRepository = repository;
  }
}
