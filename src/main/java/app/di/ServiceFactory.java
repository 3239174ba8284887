/*
 * Dagger factory for ExhibitorMeetingUnassignedDetailsConverter. It holds providers for a
 * StringResourceProvider and a BasicEventPersonMapper. get resolves both and hands them to
 * newInstance, which constructs a new converter on every call. ScreenDependenciesFactory receives
 * this converter type through its userProvider.
 */
package app.di;

import dagger.internal.Factory;

import data.people.mapper.BasicEventPersonMapper;

import javax.inject.Provider;

import resources.StringResourceProvider;

public final class ServiceFactory implements Factory<ExhibitorMeetingUnassignedDetailsConverter> {
  private final Provider<StringResourceProvider> contextProvider;

  private final Provider<BasicEventPersonMapper> settingsProvider;

  public ServiceFactory(Provider<StringResourceProvider> contextProvider,
      Provider<BasicEventPersonMapper> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceFactory create(Provider<StringResourceProvider> contextProvider,
      Provider<BasicEventPersonMapper> settingsProvider) {
    return new ServiceFactory(contextProvider, settingsProvider);
  }

  public static ExhibitorMeetingUnassignedDetailsConverter newInstance(StringResourceProvider context,
      BasicEventPersonMapper settings) {
    return new ExhibitorMeetingUnassignedDetailsConverter(context, settings);
  }

  @Override
  public ExhibitorMeetingUnassignedDetailsConverter get() {
    // Context is resolved before settings, which matches the constructor's parameter order.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
