package com.dravono.apps.maps;

import android.content.Context;

import ci.e_2;
import resources.StringResourceProvider;

/**
 * Each get() reads both providers and builds a new RouteSummaryFactory, and this class keeps no
 * instance between calls.
 */
public final class MapStateProviderFactory implements e_2<RouteSummaryFactory> {
  private final ij.a_2<StringResourceProvider> repository;

  private final ij.a_2<Context> context;

  public MapStateProviderFactory(ij.a_2<StringResourceProvider> repository,
      ij.a_2<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  public RouteSummaryFactory get() {
    return provide(repository.get(), context.get());
  }

  public static MapStateProviderFactory create(ij.a_2<StringResourceProvider> repository,
      ij.a_2<Context> context) {
    return new MapStateProviderFactory(repository, context);
  }

  /**
   * Static, so callers holding plain values can build one without going through providers.
   */
  public static RouteSummaryFactory provide(StringResourceProvider repository, Context context) {
    return new RouteSummaryFactory(repository, context);
  }
}
