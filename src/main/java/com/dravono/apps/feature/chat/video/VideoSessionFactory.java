package com.dravono.apps.feature.chat.video;

import dagger.internal.Factory;

import com.dravono.apps.feature.chat.video.client.VideoClient;

import javax.inject.Provider;

/**
 * Each get() asks clientProvider for a VideoClient and wraps it in a new VideoCallPresenter;
 * create() only calls the constructor.
 */
public final class VideoSessionFactory implements Factory<VideoCallPresenter> {
  private final Provider<VideoClient> clientProvider;

  public VideoSessionFactory(Provider<VideoClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static VideoSessionFactory create(Provider<VideoClient> clientProvider) {
    return new VideoSessionFactory(clientProvider);
  }

  public static VideoCallPresenter newInstance(VideoClient client) {
    return new VideoCallPresenter(client);
  }

  @Override
  public VideoCallPresenter get() {
    return newInstance(clientProvider.get());
  }
}
