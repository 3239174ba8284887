/*
 * Assigns the injected ParticipantsCommunicator to the activity's package-visible communicator
 * field.
 */
package com.dravono.apps.feature.chat.video;

public final class VonageVideoActivityInjector {
  public static void setVideoHandler(VonageVideoActivity videoActivity,
      ParticipantsCommunicator videoChatHelper) {
    videoActivity.communicator = videoChatHelper;
  }
}
