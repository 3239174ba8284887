/*
 * Creates SessionListViewModel objects from four providers: a Context, a BookmarkToggleUseCase, a
 * DateProvider and an AdjustedDateFormatter. The get method resolves each provider once per call
 * and passes the four values to newInstance, which forwards them unchanged to the view model
 * constructor. create wraps the providers in a new factory without resolving any of them.
 */
package com.dravono.apps.feature.sessions.list;

import android.content.Context;

import app.agenda.ui.BookmarkToggleUseCase;

import app.datetime.AdjustedDateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import time.DateProvider;

public final class ProgramListFactory implements Factory<SessionListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BookmarkToggleUseCase> sessionProvider;

  private final Provider<DateProvider> filterProvider;

  private final Provider<AdjustedDateFormatter> settingsProvider;

  public ProgramListFactory(Provider<Context> contextProvider,
      Provider<BookmarkToggleUseCase> sessionProvider, Provider<DateProvider> filterProvider,
      Provider<AdjustedDateFormatter> settingsProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.filterProvider = filterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionListViewModel get() {
    // Providers are read left to right in constructor order, so any provider with side effects
    // runs in that sequence; every call builds a separate view model.
    return newInstance(contextProvider.get(), sessionProvider.get(), filterProvider.get(), settingsProvider.get());
  }

  public static ProgramListFactory create(Provider<Context> contextProvider,
      Provider<BookmarkToggleUseCase> sessionProvider, Provider<DateProvider> filterProvider,
      Provider<AdjustedDateFormatter> settingsProvider) {
    return new ProgramListFactory(contextProvider, sessionProvider, filterProvider, settingsProvider);
  }

  /**
   * The parameter order here must stay in step with the SessionListViewModel constructor, since
   * the static method is the single place where the four values reach it.
   */
  public static SessionListViewModel newInstance(Context context, BookmarkToggleUseCase session,
      DateProvider filter, AdjustedDateFormatter settings) {
    return new SessionListViewModel(context, session, filter, settings);
  }
}
