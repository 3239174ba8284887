package com.dravono.apps.feature.sessions.linked;

import app.agenda.ui.BookmarkToggleUseCase;

import ci.e_2;

import ij.a_2;

import resources.StringResourceProvider;

/**
 * Builds a LinkedProgramListViewModel. sessionProvider supplies the BookmarkToggleUseCase and
 * settingsProvider supplies the StringResourceProvider.
 */
public final class LinkedProgramListFactory implements
    e_2<LinkedProgramListViewModel> {
  private final a_2<BookmarkToggleUseCase> sessionProvider;

  private final a_2<StringResourceProvider> settingsProvider;

  public LinkedProgramListFactory(a_2<BookmarkToggleUseCase> sessionProvider,
      a_2<StringResourceProvider> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LinkedProgramListViewModel get() {
    // Returns a new view model on every call. It is never a cached one.
    return newInstance(sessionProvider.get(), settingsProvider.get());
  }

  public static LinkedProgramListFactory create(
      a_2<BookmarkToggleUseCase> sessionProvider,
      a_2<StringResourceProvider> settingsProvider) {
    return new LinkedProgramListFactory(sessionProvider, settingsProvider);
  }

  public static LinkedProgramListViewModel newInstance(BookmarkToggleUseCase session,
      StringResourceProvider settings) {
    return new LinkedProgramListViewModel(session, settings);
  }
}
