package com.dravono.apps.feature.sessions.details.speakers;

import data.people.mapper.BasicEventPersonMapper;

import ci.e_2;

import ij.a_2;

import resources.StringResourceProvider;

/**
 * Builds a ProgramSpeakersViewModel from a StringResourceProvider and a BasicEventPersonMapper.
 * The argument order in newInstance must match the view model constructor.
 */
public final class SpeakersFactory implements e_2<ProgramSpeakersViewModel> {
  private final a_2<StringResourceProvider> presenterProvider;

  private final a_2<BasicEventPersonMapper> settingsProvider;

  public SpeakersFactory(
      a_2<StringResourceProvider> presenterProvider,
      a_2<BasicEventPersonMapper> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProgramSpeakersViewModel get() {
    // A new view model is built on every call. It is never cached here.
    return newInstance(presenterProvider.get(), settingsProvider.get());
  }

  public static SpeakersFactory create(a_2<StringResourceProvider> presenterProvider,
      a_2<BasicEventPersonMapper> settingsProvider) {
    return new SpeakersFactory(presenterProvider, settingsProvider);
  }

  public static ProgramSpeakersViewModel newInstance(StringResourceProvider presenter,
      BasicEventPersonMapper settings) {
    return new ProgramSpeakersViewModel(presenter, settings);
  }
}
