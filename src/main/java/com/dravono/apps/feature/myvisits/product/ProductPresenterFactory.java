/*
 * Produces a new ProductPresenter on each get by reading a Context and a ProductBookmarkToggle
 * from their providers and passing them through the static newInstance, which can also be called
 * directly with ready values.
 */
package com.dravono.apps.feature.myvisits.product;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.presentation.ProductBookmarkToggle;

public final class ProductPresenterFactory implements Factory<ProductPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ProductBookmarkToggle> productBookmarkToggleProvider;

  public ProductPresenterFactory(Provider<Context> contextProvider,
      Provider<ProductBookmarkToggle> productBookmarkToggleProvider) {
    this.contextProvider = contextProvider;
    this.productBookmarkToggleProvider = productBookmarkToggleProvider;
  }

  public static ProductPresenterFactory create(Provider<Context> contextProvider,
      Provider<ProductBookmarkToggle> productBookmarkToggleProvider) {
    return new ProductPresenterFactory(contextProvider, productBookmarkToggleProvider);
  }

  public static ProductPresenter newInstance(Context context,
      ProductBookmarkToggle productBookmarkToggle) {
    return new ProductPresenter(context, productBookmarkToggle);
  }

  @Override
  public ProductPresenter get() {
    // The Context provider is read before the bookmark toggle one, following Java's left-to-right
    // argument evaluation, and no result is kept between calls.
    return newInstance(contextProvider.get(), productBookmarkToggleProvider.get());
  }
}
