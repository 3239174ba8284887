/*
 * Supplies LinkedProgramListViewModel objects from a BookmarkToggleUseCase provider and a
 * StringResourceProvider provider. The get method resolves both providers on each call and hands
 * the values to newInstance, which runs the constructor. The static create builds a factory around
 * the providers without resolving them, so no dependency is fetched until get runs.
 */
package com.dravono.apps.feature.sessions.linked;

import app.agenda.ui.BookmarkToggleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import resources.StringResourceProvider;

public final class LinkedProgramListFactory implements
    Factory<LinkedProgramListViewModel> {
  private final Provider<BookmarkToggleUseCase> sessionProvider;

  private final Provider<StringResourceProvider> settingsProvider;

  public LinkedProgramListFactory(Provider<BookmarkToggleUseCase> sessionProvider,
      Provider<StringResourceProvider> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LinkedProgramListViewModel get() {
    // The argument order matches the constructor, use case first and string resources second; each
    // call yields a new view model.
    return newInstance(sessionProvider.get(), settingsProvider.get());
  }

  public static LinkedProgramListFactory create(
      Provider<BookmarkToggleUseCase> sessionProvider,
      Provider<StringResourceProvider> settingsProvider) {
    return new LinkedProgramListFactory(sessionProvider, settingsProvider);
  }

  public static LinkedProgramListViewModel newInstance(BookmarkToggleUseCase session,
      StringResourceProvider settings) {
    return new LinkedProgramListViewModel(session, settings);
  }
}
