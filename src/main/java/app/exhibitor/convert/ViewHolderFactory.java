package app.exhibitor.convert;

import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ProductsGenerator from a ProductMapper, the same input type ProductAdapterFactory
 * uses. Each get() builds a new converter.
 */
public final class ViewHolderFactory implements Factory<ProductsGenerator> {
  private final Provider<ProductMapper> provider;

  public ViewHolderFactory(Provider<ProductMapper> provider) {
    this.provider = provider;
  }

  public static ViewHolderFactory create(Provider<ProductMapper> provider) {
    return new ViewHolderFactory(provider);
  }

  public static ProductsGenerator newInstance(ProductMapper productMapper) {
    return new ProductsGenerator(productMapper);
  }

  @Override
  public ProductsGenerator get() {
    return newInstance(provider.get());
  }
}
