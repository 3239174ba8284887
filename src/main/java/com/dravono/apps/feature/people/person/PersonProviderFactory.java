/*
 * Builds a MeetingDataMapper from a PlaceTextGenerator, MeetingOrganizerChecker,
 * MeetingRateTimeValidator and ScoreClassifier for Dagger. The constructor and create() only keep
 * the four providers. Each get() resolves them and passes them through the static newInstance. The
 * ScoreClassifier comes from the type PersonModelFactory builds, and the resulting
 * MeetingDataMapper feeds both PersonPresenterFactory and PersonViewModelFactory.
 */
package com.dravono.apps.feature.people.person;

import app.meeting3.MeetingOrganizerChecker;
import app.meetings.rate.MeetingRateTimeValidator;
import place.PlaceTextGenerator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersonProviderFactory implements Factory<MeetingDataMapper> {
  private final Provider<PlaceTextGenerator> sourceProvider;

  private final Provider<MeetingOrganizerChecker> eventProvider;

  private final Provider<MeetingRateTimeValidator> formatterProvider;

  private final Provider<ScoreClassifier> modelProvider;

  public PersonProviderFactory(Provider<PlaceTextGenerator> sourceProvider,
      Provider<MeetingOrganizerChecker> eventProvider,
      Provider<MeetingRateTimeValidator> formatterProvider, Provider<ScoreClassifier> modelProvider) {
    this.sourceProvider = sourceProvider;
    this.eventProvider = eventProvider;
    this.formatterProvider = formatterProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MeetingDataMapper get() {
    // The arguments are evaluated left to right, so the source, event, formatter and model
    // providers are each called once, in that order. If one throws, no mapper is built. Each call
    // returns a new MeetingDataMapper.
    return newInstance(sourceProvider.get(), eventProvider.get(), formatterProvider.get(), modelProvider.get());
  }

  public static PersonProviderFactory create(Provider<PlaceTextGenerator> sourceProvider,
      Provider<MeetingOrganizerChecker> eventProvider,
      Provider<MeetingRateTimeValidator> formatterProvider, Provider<ScoreClassifier> modelProvider) {
    return new PersonProviderFactory(sourceProvider, eventProvider, formatterProvider, modelProvider);
  }

  public static MeetingDataMapper newInstance(PlaceTextGenerator source,
      MeetingOrganizerChecker event, MeetingRateTimeValidator formatter, ScoreClassifier model) {
    // This argument order must match MeetingDataMapper's constructor, because get() and direct
    // callers both use this method.
    return new MeetingDataMapper(source, event, formatter, model);
  }
}
