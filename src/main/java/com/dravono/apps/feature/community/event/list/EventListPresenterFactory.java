/*
 * Builds EventListViewModel objects from an AdjustedDateFormatter and a DateProvider, both taken
 * from providers each time get() runs and passed to newInstance in that order.
 */
package com.dravono.apps.feature.community.event.list;

import dagger.internal.Factory;

import app.datetime.AdjustedDateFormatter;

import javax.inject.Provider;

import time.DateProvider;

public final class EventListPresenterFactory implements Factory<EventListViewModel> {
  private final Provider<AdjustedDateFormatter> dataProvider;

  /**
   * Supplies the DateProvider, the second argument of the view model constructor.
   */
  private final Provider<DateProvider> sessionProvider;

  public EventListPresenterFactory(Provider<AdjustedDateFormatter> dataProvider,
      Provider<DateProvider> sessionProvider) {
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public EventListViewModel get() {
    return newInstance(dataProvider.get(), sessionProvider.get());
  }

  public static EventListPresenterFactory create(Provider<AdjustedDateFormatter> dataProvider,
      Provider<DateProvider> sessionProvider) {
    return new EventListPresenterFactory(dataProvider, sessionProvider);
  }

  /**
   * Static path for callers that already hold both dependencies, and it skips the providers
   * entirely.
   */
  public static EventListViewModel newInstance(AdjustedDateFormatter adjustedDateFormatter,
      DateProvider dateProvider) {
    return new EventListViewModel(adjustedDateFormatter, dateProvider);
  }
}
