/*
 * Builds RecommendationsListViewModel instances for Dagger. The factory keeps one provider for
 * each constructor argument, and each get call asks both providers for a value and passes them
 * through newInstance to the constructor.
 */
package com.dravono.apps.feature.items.list;

import dagger.internal.Factory;
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;
import javax.inject.Provider;
import app.presentation.ProductBookmarkToggle;

public final class ItemListHeaderFactory implements Factory<RecommendationsListViewModel> {
  /**
   * Supplies the ProductBookmarkToggle that goes in as the view model's first constructor
   * argument; adapter supplies the ProductMapper second.
   */
  private final Provider<ProductBookmarkToggle> repository;

  private final Provider<ProductMapper> adapter;

  public ItemListHeaderFactory(Provider<ProductBookmarkToggle> repository,
      Provider<ProductMapper> adapter) {
    this.repository = repository;
    this.adapter = adapter;
  }

  public static ItemListHeaderFactory create(Provider<ProductBookmarkToggle> repository,
      Provider<ProductMapper> adapter) {
    return new ItemListHeaderFactory(repository, adapter);
  }

  public static RecommendationsListViewModel newInstance(ProductBookmarkToggle repository,
      ProductMapper adapter) {
    return new RecommendationsListViewModel(repository, adapter);
  }

  @Override
  public RecommendationsListViewModel get() {
    // Both providers are asked again on every call, so each get returns a new view model.
    return newInstance(repository.get(), adapter.get());
  }
}
