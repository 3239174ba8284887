package com.dravono.apps.feature.sessions.playlist;

import app.agenda.ui.BookmarkToggleUseCase;

import ci.e_2;

import ij.a_2;

import time.DateProvider;

/**
 * Builds a ProgramPlaylistPresenter. playlistProvider supplies the DateProvider and
 * settingsProvider supplies the BookmarkToggleUseCase, in that constructor order.
 */
public final class PlaylistFactory implements e_2<ProgramPlaylistPresenter> {
  private final a_2<DateProvider> playlistProvider;

  private final a_2<BookmarkToggleUseCase> settingsProvider;

  public PlaylistFactory(a_2<DateProvider> playlistProvider,
      a_2<BookmarkToggleUseCase> settingsProvider) {
    this.playlistProvider = playlistProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProgramPlaylistPresenter get() {
    // Creates a new presenter on every call.
    return newInstance(playlistProvider.get(), settingsProvider.get());
  }

  public static PlaylistFactory create(a_2<DateProvider> playlistProvider,
      a_2<BookmarkToggleUseCase> settingsProvider) {
    return new PlaylistFactory(playlistProvider, settingsProvider);
  }

  public static ProgramPlaylistPresenter newInstance(DateProvider playlist,
      BookmarkToggleUseCase settings) {
    return new ProgramPlaylistPresenter(playlist, settings);
  }
}
