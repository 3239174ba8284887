/*
 * Builds ProductListViewModel instances for Dagger from five providers, one for each constructor
 * argument. create and the public constructor only store the providers. get resolves all five and
 * hands them through newInstance, which callers can also use directly when they already have the
 * dependencies.
 */
package com.dravono.apps.feature.items.list;

import dagger.internal.Factory;
import app.coloring.ColoringManager;
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;
import com.dravono.apps.tracking.AnalyticsTracker;
import javax.inject.Provider;
import app.presentation.ProductBookmarkToggle;
import resources.StringResourceProvider;

public final class ItemListViewModelFactory implements Factory<ProductListViewModel> {
  /**
   * Each field matches its type by constructor position: presenter supplies the
   * StringResourceProvider, session the ColoringManager, repository the bookmark toggle, tracker
   * the AnalyticsTracker and adapter the ProductMapper.
   */
  private final Provider<StringResourceProvider> presenter;

  private final Provider<ColoringManager> session;

  private final Provider<ProductBookmarkToggle> repository;

  private final Provider<AnalyticsTracker> tracker;

  private final Provider<ProductMapper> adapter;

  public ItemListViewModelFactory(Provider<StringResourceProvider> presenter,
      Provider<ColoringManager> session, Provider<ProductBookmarkToggle> repository,
      Provider<AnalyticsTracker> tracker, Provider<ProductMapper> adapter) {
    this.presenter = presenter;
    this.session = session;
    this.repository = repository;
    this.tracker = tracker;
    this.adapter = adapter;
  }

  public static ItemListViewModelFactory create(Provider<StringResourceProvider> presenter,
      Provider<ColoringManager> session, Provider<ProductBookmarkToggle> repository,
      Provider<AnalyticsTracker> tracker, Provider<ProductMapper> adapter) {
    return new ItemListViewModelFactory(presenter, session, repository, tracker, adapter);
  }

  public static ProductListViewModel newInstance(StringResourceProvider presenter,
      ColoringManager session, ProductBookmarkToggle repository, AnalyticsTracker tracker,
      ProductMapper adapter) {
    return new ProductListViewModel(presenter, session, repository, tracker, adapter);
  }

  @Override
  public ProductListViewModel get() {
    // Every provider is resolved again on each call, so each get builds a new view model.
    // Arguments go in constructor order: strings, coloring, bookmark toggle, tracker, mapper.
    return newInstance(presenter.get(), session.get(), repository.get(), tracker.get(), adapter.get());
  }
}
