package com.dravono.apps.feature.items.list;

import ci.e_2;
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;
import ij.a_2;
import app.presentation.ProductBookmarkToggle;

/**
 * Each get() returns a new RecommendationsListViewModel, built from the toggle and mapper fetched
 * at that call.
 */
public final class ItemListHeaderFactory implements e_2<RecommendationsListViewModel> {
  private final a_2<ProductBookmarkToggle> repository;

  private final a_2<ProductMapper> adapter;

  public ItemListHeaderFactory(a_2<ProductBookmarkToggle> repository,
      a_2<ProductMapper> adapter) {
    this.repository = repository;
    this.adapter = adapter;
  }

  public static ItemListHeaderFactory create(a_2<ProductBookmarkToggle> repository,
      a_2<ProductMapper> adapter) {
    return new ItemListHeaderFactory(repository, adapter);
  }

  public static RecommendationsListViewModel newInstance(ProductBookmarkToggle repository,
      ProductMapper adapter) {
    // The toggle goes first and the mapper second, matching the constructor order.
    return new RecommendationsListViewModel(repository, adapter);
  }

  @Override
  public RecommendationsListViewModel get() {
    return newInstance(repository.get(), adapter.get());
  }
}
