package app.di;

import ci.e_2;

import data.people.mapper.BasicEventPersonMapper;

import ij.a_2;

import resources.StringResourceProvider;

/**
 * Builds an ExhibitorMeetingUnassignedDetailsConverter from a string resource provider and a
 * person mapper.
 */
public final class ServiceFactory implements e_2<ExhibitorMeetingUnassignedDetailsConverter> {
  private final a_2<StringResourceProvider> contextProvider;

  private final a_2<BasicEventPersonMapper> settingsProvider;

  public ServiceFactory(a_2<StringResourceProvider> contextProvider,
      a_2<BasicEventPersonMapper> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceFactory create(a_2<StringResourceProvider> contextProvider,
      a_2<BasicEventPersonMapper> settingsProvider) {
    return new ServiceFactory(contextProvider, settingsProvider);
  }

  public static ExhibitorMeetingUnassignedDetailsConverter newInstance(StringResourceProvider context,
      BasicEventPersonMapper settings) {
    return new ExhibitorMeetingUnassignedDetailsConverter(context, settings);
  }

  @Override
  public ExhibitorMeetingUnassignedDetailsConverter get() {
    // Both providers are queried on every call, so each get() returns a new converter instance.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
