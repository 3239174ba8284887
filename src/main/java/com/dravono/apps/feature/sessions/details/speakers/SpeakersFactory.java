/*
 * Builds ProgramSpeakersViewModel objects for Dagger from two providers, a StringResourceProvider
 * and a BasicEventPersonMapper. Each get call asks both providers for a value and passes them, in
 * that order, to newInstance, which calls the view model constructor. create only wraps the
 * providers in a new factory and resolves neither.
 */
package com.dravono.apps.feature.sessions.details.speakers;

import data.people.mapper.BasicEventPersonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import resources.StringResourceProvider;

public final class SpeakersFactory implements Factory<ProgramSpeakersViewModel> {
  private final Provider<StringResourceProvider> presenterProvider;

  private final Provider<BasicEventPersonMapper> settingsProvider;

  public SpeakersFactory(
      Provider<StringResourceProvider> presenterProvider,
      Provider<BasicEventPersonMapper> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProgramSpeakersViewModel get() {
    // Every call builds a separate view model; whether the two arguments are shared between view
    // models depends on how the providers themselves are scoped.
    return newInstance(presenterProvider.get(), settingsProvider.get());
  }

  public static SpeakersFactory create(Provider<StringResourceProvider> presenterProvider,
      Provider<BasicEventPersonMapper> settingsProvider) {
    return new SpeakersFactory(presenterProvider, settingsProvider);
  }

  public static ProgramSpeakersViewModel newInstance(StringResourceProvider presenter,
      BasicEventPersonMapper settings) {
    return new ProgramSpeakersViewModel(presenter, settings);
  }
}
