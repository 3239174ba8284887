/*
 * Builds ProgramPlaylistPresenter objects from a DateProvider provider and a BookmarkToggleUseCase
 * provider. On each get call both providers are resolved and handed to newInstance, which calls
 * the presenter constructor. The static create only stores the providers in a new factory.
 */
package com.dravono.apps.feature.sessions.playlist;

import app.agenda.ui.BookmarkToggleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import time.DateProvider;

public final class PlaylistFactory implements Factory<ProgramPlaylistPresenter> {
  private final Provider<DateProvider> playlistProvider;

  private final Provider<BookmarkToggleUseCase> settingsProvider;

  public PlaylistFactory(Provider<DateProvider> playlistProvider,
      Provider<BookmarkToggleUseCase> settingsProvider) {
    this.playlistProvider = playlistProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProgramPlaylistPresenter get() {
    // The DateProvider goes first and the use case second, matching the presenter constructor;
    // each call yields a new presenter.
    return newInstance(playlistProvider.get(), settingsProvider.get());
  }

  public static PlaylistFactory create(Provider<DateProvider> playlistProvider,
      Provider<BookmarkToggleUseCase> settingsProvider) {
    return new PlaylistFactory(playlistProvider, settingsProvider);
  }

  public static ProgramPlaylistPresenter newInstance(DateProvider playlist,
      BookmarkToggleUseCase settings) {
    return new ProgramPlaylistPresenter(playlist, settings);
  }
}
