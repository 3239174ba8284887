/*
 * Supplies a new RouteSummaryFactory, built from a StringResourceProvider and an Android Context,
 * on each get(). Both providers are read again on every call. The static provide builds the object
 * directly when a caller already holds both values.
 */
package com.dravono.apps.maps;

import android.content.Context;

import dagger.internal.Factory;
import resources.StringResourceProvider;
import javax.inject.Provider;

public final class MapStateProviderFactory implements Factory<RouteSummaryFactory> {
  private final Provider<StringResourceProvider> repository;

  private final Provider<Context> context;

  public MapStateProviderFactory(Provider<StringResourceProvider> repository,
      Provider<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  public RouteSummaryFactory get() {
    // The repository is resolved before the context, matching the constructor argument order.
    return provide(repository.get(), context.get());
  }

  public static MapStateProviderFactory create(Provider<StringResourceProvider> repository,
      Provider<Context> context) {
    return new MapStateProviderFactory(repository, context);
  }

  public static RouteSummaryFactory provide(StringResourceProvider repository, Context context) {
    return new RouteSummaryFactory(repository, context);
  }
}
