package com.dravono.apps.feature.people.person;

import android.content.res.Resources;

import app.datetime.DateFormatter;
import app.meeting3.MeetingConverter;
import app.meetings.rate.BookedMeetingConverter;
import app.meetings.rate.MeetingRatePromptResolver;
import app.meetings.rate.UserMeetingDataLoader;
import app.imagepicker.IntentFactory;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.EventRepository;
import com.dravono.apps.data.SessionManager;
import customfield.FieldMapper;
import bravano.ExhibitorMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import time.DateProvider;

/**
 * Builds a PersonProfileMapper from fifteen dependencies for Dagger, including Android Resources,
 * contact and event repositories, date and session helpers, meeting converters and mappers, and an
 * IntentFactory. The constructor and create() only store one provider per dependency. Each get()
 * resolves all fifteen and passes them through the static newInstance to the PersonProfileMapper
 * constructor in a fixed order. Two of the inputs are types built by other factories here:
 * PersonStateFactory supplies RequestMapper, and PersonProviderFactory supplies MeetingDataMapper.
 * The built PersonProfileMapper is in turn the first dependency of PersonViewModelFactory.
 */
public final class PersonPresenterFactory implements Factory<PersonProfileMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<EventRepository> settingsProvider;

  private final Provider<DateProvider> featureProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<DateFormatter> preferencesProvider;

  private final Provider<FieldMapper> syncProvider;

  /**
   * This provider supplies a RequestMapper, the dependency-free type that PersonStateFactory
   * builds.
   */
  private final Provider<RequestMapper> stateProvider;

  private final Provider<UserMeetingDataLoader> mapperProvider;

  /**
   * This provider supplies a MeetingDataMapper, the type that PersonProviderFactory builds from
   * four other dependencies.
   */
  private final Provider<MeetingDataMapper> personProvider;

  private final Provider<MeetingConverter> eventProvider;

  private final Provider<BookedMeetingConverter> formatterProvider;

  private final Provider<MeetingRatePromptResolver> converterProvider;

  private final Provider<ExhibitorMapper> trackerProvider;

  private final Provider<IntentFactory> validatorProvider;

  public PersonPresenterFactory(Provider<Resources> resourcesProvider,
      Provider<ContactRepository> repositoryProvider, Provider<EventRepository> settingsProvider,
      Provider<DateProvider> featureProvider, Provider<SessionManager> sessionProvider,
      Provider<DateFormatter> preferencesProvider, Provider<FieldMapper> syncProvider,
      Provider<RequestMapper> stateProvider, Provider<UserMeetingDataLoader> mapperProvider,
      Provider<MeetingDataMapper> personProvider, Provider<MeetingConverter> eventProvider,
      Provider<BookedMeetingConverter> formatterProvider,
      Provider<MeetingRatePromptResolver> converterProvider, Provider<ExhibitorMapper> trackerProvider,
      Provider<IntentFactory> validatorProvider) {
    // The constructor only stores the providers. No dependency is built until get() runs, so
    // creating this factory costs nothing, and a null provider is not noticed until get().
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.featureProvider = featureProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncProvider = syncProvider;
    this.stateProvider = stateProvider;
    this.mapperProvider = mapperProvider;
    this.personProvider = personProvider;
    this.eventProvider = eventProvider;
    this.formatterProvider = formatterProvider;
    this.converterProvider = converterProvider;
    this.trackerProvider = trackerProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public PersonProfileMapper get() {
    // The arguments are evaluated left to right, so the providers run from resources through
    // validator, each once per call. If any provider throws, the ones after it never run and no
    // mapper is built. Each successful call returns a new PersonProfileMapper.
    return newInstance(resourcesProvider.get(), repositoryProvider.get(), settingsProvider.get(), featureProvider.get(), sessionProvider.get(), preferencesProvider.get(), syncProvider.get(), stateProvider.get(), mapperProvider.get(), personProvider.get(), eventProvider.get(), formatterProvider.get(), converterProvider.get(), trackerProvider.get(), validatorProvider.get());
  }

  public static PersonPresenterFactory create(Provider<Resources> resourcesProvider,
      Provider<ContactRepository> repositoryProvider, Provider<EventRepository> settingsProvider,
      Provider<DateProvider> featureProvider, Provider<SessionManager> sessionProvider,
      Provider<DateFormatter> preferencesProvider, Provider<FieldMapper> syncProvider,
      Provider<RequestMapper> stateProvider, Provider<UserMeetingDataLoader> mapperProvider,
      Provider<MeetingDataMapper> personProvider, Provider<MeetingConverter> eventProvider,
      Provider<BookedMeetingConverter> formatterProvider,
      Provider<MeetingRatePromptResolver> converterProvider, Provider<ExhibitorMapper> trackerProvider,
      Provider<IntentFactory> validatorProvider) {
    // Passes the providers on in the same order as the constructor's parameters, and the
    // constructor stores each one by name.
    return new PersonPresenterFactory(resourcesProvider, repositoryProvider, settingsProvider, featureProvider, sessionProvider, preferencesProvider, syncProvider, stateProvider, mapperProvider, personProvider, eventProvider, formatterProvider, converterProvider, trackerProvider, validatorProvider);
  }

  public static PersonProfileMapper newInstance(Resources resources,
      ContactRepository repository, EventRepository settings, DateProvider feature,
      SessionManager session, DateFormatter preferences, FieldMapper sync, RequestMapper state,
      UserMeetingDataLoader mapper, MeetingDataMapper person, MeetingConverter event,
      BookedMeetingConverter formatter, MeetingRatePromptResolver converter,
      ExhibitorMapper tracker, IntentFactory validator) {
    // This positional list must match the PersonProfileMapper constructor's parameter order,
    // because get() and any direct caller go through this one method.
    return new PersonProfileMapper(resources, repository, settings, feature, session, preferences, sync, state, mapper, person, event, formatter, converter, tracker, validator);
  }
}
