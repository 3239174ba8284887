package app.exhibitor.convert;

import bravano.ExhibitorMapper;

import dagger.internal.Factory;

import resources.StringResourceProvider;

import javax.inject.Provider;

/**
 * Builds a LinkedBravanoGenerator. get() resolves both providers anew on each call and passes
 * them in constructor order: the mapper first, then the string resources.
 */
public final class ControllerFactory implements Factory<LinkedBravanoGenerator> {
  private final Provider<ExhibitorMapper> provider;

  private final Provider<StringResourceProvider> repositoryProvider;

  public ControllerFactory(Provider<ExhibitorMapper> provider,
      Provider<StringResourceProvider> repositoryProvider) {
    this.provider = provider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ControllerFactory create(Provider<ExhibitorMapper> provider,
      Provider<StringResourceProvider> repositoryProvider) {
    return new ControllerFactory(provider, repositoryProvider);
  }

  public static LinkedBravanoGenerator newInstance(ExhibitorMapper linkedExhibitorMapper,
      StringResourceProvider repository) {
    return new LinkedBravanoGenerator(linkedExhibitorMapper, repository);
  }

  @Override
  public LinkedBravanoGenerator get() {
    return newInstance(provider.get(), repositoryProvider.get());
  }
}
