/*
 * Supplies AdvertisementConverter objects built from a ProductMapper that is resolved on each
 * get(). The same ProductMapper type also feeds ProductsGenerator, so the two converters share one
 * mapper only if its provider returns the same instance.
 */
package app.exhibitor.convert;

import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductAdapterFactory implements Factory<AdvertisementConverter> {
  private final Provider<ProductMapper> adapterProvider;

  public ProductAdapterFactory(Provider<ProductMapper> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static ProductAdapterFactory create(Provider<ProductMapper> adapterProvider) {
    return new ProductAdapterFactory(adapterProvider);
  }

  public static AdvertisementConverter newInstance(ProductMapper adapter) {
    return new AdvertisementConverter(adapter);
  }

  @Override
  public AdvertisementConverter get() {
    return newInstance(adapterProvider.get());
  }
}
