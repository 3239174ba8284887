package com.dravono.apps.feature.items.list;

import ci.e_2;
import app.coloring.ColoringManager;
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;
import com.dravono.apps.tracking.AnalyticsTracker;
import ij.a_2;
import app.presentation.ProductBookmarkToggle;
import resources.StringResourceProvider;

/**
 * Each get() builds a new ProductListViewModel. The five dependencies are fetched at that call,
 * not when this factory is constructed.
 */
public final class ItemListViewModelFactory implements e_2<ProductListViewModel> {
  private final a_2<StringResourceProvider> presenter;

  private final a_2<ColoringManager> session;

  private final a_2<ProductBookmarkToggle> repository;

  private final a_2<AnalyticsTracker> tracker;

  private final a_2<ProductMapper> adapter;

  public ItemListViewModelFactory(a_2<StringResourceProvider> presenter,
      a_2<ColoringManager> session, a_2<ProductBookmarkToggle> repository,
      a_2<AnalyticsTracker> tracker, a_2<ProductMapper> adapter) {
    this.presenter = presenter;
    this.session = session;
    this.repository = repository;
    this.tracker = tracker;
    this.adapter = adapter;
  }

  public static ItemListViewModelFactory create(a_2<StringResourceProvider> presenter,
      a_2<ColoringManager> session, a_2<ProductBookmarkToggle> repository,
      a_2<AnalyticsTracker> tracker, a_2<ProductMapper> adapter) {
    return new ItemListViewModelFactory(presenter, session, repository, tracker, adapter);
  }

  /**
   * Arguments are passed by position, and the parameter names do not describe their types. Keep
   * this order in step with the ProductListViewModel constructor, matching by type rather than by
   * name.
   */
  public static ProductListViewModel newInstance(StringResourceProvider presenter,
      ColoringManager session, ProductBookmarkToggle repository, AnalyticsTracker tracker,
      ProductMapper adapter) {
    return new ProductListViewModel(presenter, session, repository, tracker, adapter);
  }

  @Override
  public ProductListViewModel get() {
    return newInstance(presenter.get(), session.get(), repository.get(), tracker.get(), adapter.get());
  }
}
