package com.dravono.apps.feature.myvisits.meet;

import ci.e_2;
import com.dravono.apps.core.data.EventRepository2;
import ij.a_2;

/**
 * Each get() builds a new TimezoneTextFormatter from the event repository and timezone text
 * generator fetched at that call.
 */
public final class BookingPresenterFactory implements e_2<TimezoneTextFormatter> {
  private final a_2<EventRepository2> repository;

  private final a_2<DeviceTimezoneTextGenerator> calendarProvider;

  public BookingPresenterFactory(a_2<EventRepository2> repository,
      a_2<DeviceTimezoneTextGenerator> calendarProvider) {
    this.repository = repository;
    this.calendarProvider = calendarProvider;
  }

  public static BookingPresenterFactory create(a_2<EventRepository2> repository,
      a_2<DeviceTimezoneTextGenerator> calendarProvider) {
    return new BookingPresenterFactory(repository, calendarProvider);
  }

  /**
   * The repository goes first and the generator second, matching the constructor.
   */
  public static TimezoneTextFormatter newInstance(EventRepository2 repository,
      DeviceTimezoneTextGenerator calendarProvider) {
    return new TimezoneTextFormatter(repository, calendarProvider);
  }

  @Override
  public TimezoneTextFormatter get() {
    return newInstance(repository.get(), calendarProvider.get());
  }
}
