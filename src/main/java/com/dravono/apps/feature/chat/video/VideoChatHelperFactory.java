/*
 * Creates ParticipantsCommunicator objects with no dependencies. create() always hands back the
 * single factory kept in a lazily initialised holder class, yet get() builds a new communicator on
 * every call.
 */
package com.dravono.apps.feature.chat.video;

import dagger.internal.Factory;

public final class VideoChatHelperFactory implements Factory<ParticipantsCommunicator> {
  public static VideoChatHelperFactory create() {
    return VideoChatHelperFactoryHolder.INSTANCE;
  }

  public static ParticipantsCommunicator newInstance() {
    return new ParticipantsCommunicator();
  }

  @Override
  public ParticipantsCommunicator get() {
    return newInstance();
  }

  private static final class VideoChatHelperFactoryHolder {
    private static final VideoChatHelperFactory INSTANCE = new VideoChatHelperFactory();
  }
}
