/*
 * Dagger factory for SimilarProductsConverter, built from a string resource provider and a
 * ProductMapper. The converter it yields is the fourth dependency of ProductSectionsBuilder in
 * ItemDetailsScreenFactory. Providers are stored and only resolved in get().
 */
package com.dravono.apps.feature.items.details;

import dagger.internal.Factory;

import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;

import javax.inject.Provider;

import resources.StringResourceProvider;

public final class ItemDetailsAdapterFactory implements Factory<SimilarProductsConverter> {
    private final Provider<StringResourceProvider> repositoryProvider;
    private final Provider<ProductMapper> adapterProvider;

    public ItemDetailsAdapterFactory(Provider<StringResourceProvider> provider, Provider<ProductMapper> provider2) {
        this.repositoryProvider = provider;
        this.adapterProvider = provider2;
    }

    public static ItemDetailsAdapterFactory create(Provider<StringResourceProvider> provider, Provider<ProductMapper> provider2) {
        return new ItemDetailsAdapterFactory(provider, provider2);
    }

    /**
     * Creates the converter from resolved values, in the SimilarProductsConverter constructor's
     * order.
     */
    public static SimilarProductsConverter newInstance(StringResourceProvider stringResourceProvider, ProductMapper productMapper) {
        return new SimilarProductsConverter(stringResourceProvider, productMapper);
    }

    @Override
    public SimilarProductsConverter get() {
        // Every call resolves both providers and returns a new converter.
        return newInstance(this.repositoryProvider.get(), this.adapterProvider.get());
    }
}
