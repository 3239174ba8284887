/*
 * Wraps a call-client provider and builds a new VideoCallPresenter around the client that provider
 * returns each time get() runs. newInstance does the same for a client already in hand.
 */
package com.dravono.apps.feature.chat.video;

import dagger.internal.Factory;

import com.dravono.apps.feature.chat.video.client.VonageCallClient;

import javax.inject.Provider;

public final class VideoSessionFactory implements Factory<VideoCallPresenter> {
  /**
   * Read once per get(), and never at construction.
   */
  private final Provider<VonageCallClient> clientProvider;

  public VideoSessionFactory(Provider<VonageCallClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static VideoSessionFactory create(Provider<VonageCallClient> clientProvider) {
    return new VideoSessionFactory(clientProvider);
  }

  public static VideoCallPresenter newInstance(VonageCallClient client) {
    return new VideoCallPresenter(client);
  }

  @Override
  public VideoCallPresenter get() {
    return newInstance(clientProvider.get());
  }
}
