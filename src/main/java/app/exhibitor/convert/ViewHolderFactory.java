package app.exhibitor.convert;

import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ProductListConverter from a ProductMapper, the same input type ProductAdapterFactory
 * uses. Each get() builds a new converter.
 */
public final class ViewHolderFactory implements Factory<ProductListConverter> {
  private final Provider<ProductMapper> provider;

  public ViewHolderFactory(Provider<ProductMapper> provider) {
    this.provider = provider;
  }

  public static ViewHolderFactory create(Provider<ProductMapper> provider) {
    return new ViewHolderFactory(provider);
  }

  public static ProductListConverter newInstance(ProductMapper productMapper) {
    return new ProductListConverter(productMapper);
  }

  @Override
  public ProductListConverter get() {
    return newInstance(provider.get());
  }
}
