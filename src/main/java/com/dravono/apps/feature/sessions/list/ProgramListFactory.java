package com.dravono.apps.feature.sessions.list;

import android.content.Context;

import app.agenda.ui.BookmarkToggleUseCase;

import app.datetime.AdjustedDateFormatter;

import ci.e_2;

import ij.a_2;

import time.DateProvider;

/**
 * Builds a SessionListViewModel from four dependencies. The constructor, create() and
 * newInstance() must all keep the same parameter order.
 */
public final class ProgramListFactory implements e_2<SessionListViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<BookmarkToggleUseCase> sessionProvider;

  private final a_2<DateProvider> filterProvider;

  private final a_2<AdjustedDateFormatter> settingsProvider;

  public ProgramListFactory(a_2<Context> contextProvider,
      a_2<BookmarkToggleUseCase> sessionProvider, a_2<DateProvider> filterProvider,
      a_2<AdjustedDateFormatter> settingsProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.filterProvider = filterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionListViewModel get() {
    // The order is context, bookmark use case, date provider, formatter. All four types differ, so
    // a swapped argument fails to compile rather than mixing values.
    return newInstance(contextProvider.get(), sessionProvider.get(), filterProvider.get(), settingsProvider.get());
  }

  public static ProgramListFactory create(a_2<Context> contextProvider,
      a_2<BookmarkToggleUseCase> sessionProvider, a_2<DateProvider> filterProvider,
      a_2<AdjustedDateFormatter> settingsProvider) {
    return new ProgramListFactory(contextProvider, sessionProvider, filterProvider, settingsProvider);
  }

  public static SessionListViewModel newInstance(Context context, BookmarkToggleUseCase session,
      DateProvider filter, AdjustedDateFormatter settings) {
    return new SessionListViewModel(context, session, filter, settings);
  }
}
