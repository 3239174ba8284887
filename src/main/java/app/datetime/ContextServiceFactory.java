/*
 * Supplies DateFormatter objects from a DateProvider and an Android Context. Both providers are
 * resolved again on each get() and passed in that order.
 */
package app.datetime;

import android.content.Context;

import dagger.internal.Factory;

import time.DateProvider;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<DateFormatter> {
  private final Provider<DateProvider> repositoryProvider;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<DateProvider> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<DateProvider> repositoryProvider,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(repositoryProvider, contextProvider);
  }

  public static DateFormatter newInstance(DateProvider repository, Context context) {
    return new DateFormatter(repository, context);
  }

  @Override
  public DateFormatter get() {
    // Nothing is cached here, so every call constructs a new DateFormatter even when the providers
    // return shared inputs.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }
}
