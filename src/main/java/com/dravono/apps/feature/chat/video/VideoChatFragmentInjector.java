/*
 * Stores the injected ParticipantsCommunicator in a ParticipantsDialogFragment's communicator
 * field, overwriting any earlier value.
 */
package com.dravono.apps.feature.chat.video;

public final class VideoChatFragmentInjector {
  public static void setVideoChatHandler(ParticipantsDialogFragment actionsDialogFragment,
      ParticipantsCommunicator chatHelper) {
    actionsDialogFragment.communicator = chatHelper;
  }
}
