package com.dravono.apps.feature.chat.video;

import ci.e_2;

import com.dravono.apps.feature.chat.video.client.VideoClient;

import ij.a_2;

/**
 * Each get() asks clientProvider for a VideoClient and wraps it in a new VideoCallPresenter;
 * create() only calls the constructor.
 */
public final class VideoSessionFactory implements e_2<VideoCallPresenter> {
  private final a_2<VideoClient> clientProvider;

  public VideoSessionFactory(a_2<VideoClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static VideoSessionFactory create(a_2<VideoClient> clientProvider) {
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
