package com.dravono.apps.feature.community.event.list;

import ci.e_2;

import app.datetime.AdjustedDateFormatter;

import ij.a_2;

import time.DateProvider;

/**
 * Supplies EventListViewModel. The dataProvider field carries the AdjustedDateFormatter and the
 * sessionProvider field carries the DateProvider.
 */
public final class EventListPresenterFactory implements e_2<EventListViewModel> {
  private final a_2<AdjustedDateFormatter> dataProvider;

  private final a_2<DateProvider> sessionProvider;

  public EventListPresenterFactory(a_2<AdjustedDateFormatter> dataProvider,
      a_2<DateProvider> sessionProvider) {
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public EventListViewModel get() {
    // Both providers are read per call, and each get() builds a new view model.
    return newInstance(dataProvider.get(), sessionProvider.get());
  }

  public static EventListPresenterFactory create(a_2<AdjustedDateFormatter> dataProvider,
      a_2<DateProvider> sessionProvider) {
    return new EventListPresenterFactory(dataProvider, sessionProvider);
  }

  public static EventListViewModel newInstance(AdjustedDateFormatter adjustedDateFormatter,
      DateProvider dateProvider) {
    return new EventListViewModel(adjustedDateFormatter, dateProvider);
  }
}
