/*
 * Static setters that write injected collaborators straight into ChannelFragment fields, which
 * must therefore be visible from this package. Each method takes the fragment and one dependency
 * and overwrites the matching field.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import com.dravono.apps.feature.chat.ChatIntentFactory;
import com.dravono.apps.feature.chat.chatroom.ChatCommunicator;

import downloads.SettingsHolder;

import app.imagepicker.ImagePicker;

public final class ChannelFragmentInjector {
  public static void setChatRoom(ChannelFragment channelFragment,
      ChatCommunicator chatCommunicator) {
    channelFragment.communicator = chatCommunicator;
  }

  public static void setChannelViewModel(ChannelFragment channelFragment,
      SettingsHolder downloadManager) {
    channelFragment.downloadManager = downloadManager;
  }

  /**
   * The ImagePicker lands in imageSelector, and the setter below puts the ChatIntentFactory in
   * navigator; callers must match each setter by its parameter type, not by its name.
   */
  public static void setChannelNavigator(ChannelFragment channelFragment,
      ImagePicker imagePickerHandler) {
    channelFragment.imageSelector = imagePickerHandler;
  }

  public static void setChannelMessageHandler(ChannelFragment channelFragment,
      ChatIntentFactory chatIntentFactory) {
    channelFragment.navigator = chatIntentFactory;
  }
}
