/*
 * Builds TimezoneTextFormatter instances for Dagger from an EventRepository2 provider and a
 * DeviceTimezoneTextGenerator provider. get resolves both on every call and passes them through
 * newInstance to the constructor, repository first.
 */
package com.dravono.apps.feature.myvisits.meet;

import dagger.internal.Factory;
import com.dravono.apps.core.data.EventRepository2;
import javax.inject.Provider;

public final class BookingPresenterFactory implements Factory<TimezoneTextFormatter> {
  private final Provider<EventRepository2> repository;

  private final Provider<DeviceTimezoneTextGenerator> calendarProvider;

  public BookingPresenterFactory(Provider<EventRepository2> repository,
      Provider<DeviceTimezoneTextGenerator> calendarProvider) {
    this.repository = repository;
    this.calendarProvider = calendarProvider;
  }

  public static BookingPresenterFactory create(Provider<EventRepository2> repository,
      Provider<DeviceTimezoneTextGenerator> calendarProvider) {
    return new BookingPresenterFactory(repository, calendarProvider);
  }

  public static TimezoneTextFormatter newInstance(EventRepository2 repository,
      DeviceTimezoneTextGenerator calendarProvider) {
    return new TimezoneTextFormatter(repository, calendarProvider);
  }

  @Override
  public TimezoneTextFormatter get() {
    // A new formatter is built on each call. SlotSelectionFactory takes TimezoneTextFormatter
    // through a provider, so each slot picker it builds can get its own formatter.
    return newInstance(repository.get(), calendarProvider.get());
  }
}
