/*
 * Dagger factory that builds an ExhibitorMeetingUnassignedConverter from five injected providers.
 * The constructor and create only store the providers and resolve nothing. get pulls one value
 * from each provider and passes them, by position, to newInstance, which calls the converter's
 * constructor. Each get call therefore makes a new converter and calls every provider again.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import timezone.TimezoneAdjustmentGenerator;

import place.PlaceTextGenerator;

import converter.DateTimeConverter;

import bravano.ExhibitorMapper;

public final class ScreenDependenciesFactory implements Factory<ExhibitorMeetingUnassignedConverter> {
  /**
   * The five provider fields are read only in get. Each one is paired by position with one
   * constructor argument of the converter, whatever its field name says.
   */
  private final Provider<PlaceTextGenerator> sessionProvider;

  private final Provider<ExhibitorMeetingUnassignedDetailsConverter> userProvider;

  private final Provider<ExhibitorMapper> configProvider;

  private final Provider<DateTimeConverter> apiProvider;

  private final Provider<TimezoneAdjustmentGenerator> storeProvider;

  public ScreenDependenciesFactory(Provider<PlaceTextGenerator> sessionProvider,
      Provider<ExhibitorMeetingUnassignedDetailsConverter> userProvider,
      Provider<ExhibitorMapper> configProvider, Provider<DateTimeConverter> apiProvider,
      Provider<TimezoneAdjustmentGenerator> storeProvider) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  public static ScreenDependenciesFactory create(
      Provider<PlaceTextGenerator> sessionProvider,
      Provider<ExhibitorMeetingUnassignedDetailsConverter> userProvider,
      Provider<ExhibitorMapper> configProvider, Provider<DateTimeConverter> apiProvider,
      Provider<TimezoneAdjustmentGenerator> storeProvider) {
    return new ScreenDependenciesFactory(sessionProvider, userProvider, configProvider, apiProvider, storeProvider);
  }

  /**
   * Builds the converter straight from values that are already resolved, with no providers
   * involved; the arguments reach the constructor in exactly this order.
   */
  public static ExhibitorMeetingUnassignedConverter newInstance(PlaceTextGenerator session, ExhibitorMeetingUnassignedDetailsConverter user,
      ExhibitorMapper config, DateTimeConverter api, TimezoneAdjustmentGenerator store) {
    return new ExhibitorMeetingUnassignedConverter(session, user, config, api, store);
  }

  @Override
  public ExhibitorMeetingUnassignedConverter get() {
    // Providers are called in field order, session first and store last, each one once per get.
    return newInstance(sessionProvider.get(), userProvider.get(), configProvider.get(), apiProvider.get(), storeProvider.get());
  }
}
