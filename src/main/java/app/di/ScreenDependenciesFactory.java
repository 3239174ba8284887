package app.di;

import ci.e_2;

import ij.a_2;

import timezone.TimezoneAdjustmentGenerator;

import place.PlaceTextGenerator;

import datetime.DateTimeConverter;

import bravano.ExhibitorMapper;

/**
 * Builds an ExhibitorMeetingUnassignedConverter from five providers. Each call to get() constructs
 * a new converter.
 */
public final class ScreenDependenciesFactory implements e_2<ExhibitorMeetingUnassignedConverter> {
  private final a_2<PlaceTextGenerator> sessionProvider;

  private final a_2<ExhibitorMeetingUnassignedDetailsConverter> userProvider;

  private final a_2<ExhibitorMapper> configProvider;

  private final a_2<DateTimeConverter> apiProvider;

  private final a_2<TimezoneAdjustmentGenerator> storeProvider;

  public ScreenDependenciesFactory(a_2<PlaceTextGenerator> sessionProvider,
      a_2<ExhibitorMeetingUnassignedDetailsConverter> userProvider,
      a_2<ExhibitorMapper> configProvider, a_2<DateTimeConverter> apiProvider,
      a_2<TimezoneAdjustmentGenerator> storeProvider) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  public static ScreenDependenciesFactory create(
      a_2<PlaceTextGenerator> sessionProvider,
      a_2<ExhibitorMeetingUnassignedDetailsConverter> userProvider,
      a_2<ExhibitorMapper> configProvider, a_2<DateTimeConverter> apiProvider,
      a_2<TimezoneAdjustmentGenerator> storeProvider) {
    return new ScreenDependenciesFactory(sessionProvider, userProvider, configProvider, apiProvider, storeProvider);
  }

  /**
   * Argument order must match the converter constructor: place text generator, details converter,
   * exhibitor mapper, date-time converter, timezone generator.
   */
  public static ExhibitorMeetingUnassignedConverter newInstance(PlaceTextGenerator session, ExhibitorMeetingUnassignedDetailsConverter user,
      ExhibitorMapper config, DateTimeConverter api, TimezoneAdjustmentGenerator store) {
    return new ExhibitorMeetingUnassignedConverter(session, user, config, api, store);
  }

  @Override
  public ExhibitorMeetingUnassignedConverter get() {
    // Every provider's get() is called on each request. Whether the dependencies are shared
    // between converters depends on those providers, not on this factory.
    return newInstance(sessionProvider.get(), userProvider.get(), configProvider.get(), apiProvider.get(), storeProvider.get());
  }
}
