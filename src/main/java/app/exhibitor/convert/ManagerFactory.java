/*
 * Supplies ExhibitorContactConverter objects from string resources, an IntentFactory and an
 * AddressFormatter. All three providers are resolved on each get() and passed in that order.
 */
package app.exhibitor.convert;

import app.imagepicker.AddressFormatter;
import app.imagepicker.IntentFactory;

import dagger.internal.Factory;

import resources.StringResourceProvider;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<ExhibitorContactConverter> {
  private final Provider<StringResourceProvider> pageProvider;

  /**
   * Holds the IntentFactory provider, passed as the second constructor argument.
   */
  private final Provider<IntentFactory> repositoryProvider;

  /**
   * Holds the AddressFormatter provider, passed as the third argument.
   */
  private final Provider<AddressFormatter> cacheProvider;

  public ManagerFactory(Provider<StringResourceProvider> pageProvider,
      Provider<IntentFactory> repositoryProvider, Provider<AddressFormatter> cacheProvider) {
    this.pageProvider = pageProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ManagerFactory create(Provider<StringResourceProvider> pageProvider,
      Provider<IntentFactory> repositoryProvider, Provider<AddressFormatter> cacheProvider) {
    return new ManagerFactory(pageProvider, repositoryProvider, cacheProvider);
  }

  /**
   * The parameter names page, repository and cache do not match their types. The constructor
   * receives the arguments strictly by position: string resources, then the intent factory, then
   * the address formatter.
   */
  public static ExhibitorContactConverter newInstance(StringResourceProvider page,
      IntentFactory repository, AddressFormatter cache) {
    return new ExhibitorContactConverter(page, repository, cache);
  }

  @Override
  public ExhibitorContactConverter get() {
    return newInstance(pageProvider.get(), repositoryProvider.get(), cacheProvider.get());
  }
}
