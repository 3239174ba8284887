package com.dravono.apps.feature.items.details;

import ci.e_2;

import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;

import ij.a_2;

import resources.StringResourceProvider;

/**
 * Produces SimilarProductsConverter, the fourth dependency of ProductSectionsBuilder. Each get()
 * makes a new converter.
 */
public final class ItemDetailsAdapterFactory implements e_2<SimilarProductsConverter> {
    private final a_2<StringResourceProvider> repositoryProvider;
    private final a_2<ProductMapper> adapterProvider;

    public ItemDetailsAdapterFactory(a_2<StringResourceProvider> provider, a_2<ProductMapper> provider2) {
        this.repositoryProvider = provider;
        this.adapterProvider = provider2;
    }

    public static ItemDetailsAdapterFactory create(a_2<StringResourceProvider> provider, a_2<ProductMapper> provider2) {
        return new ItemDetailsAdapterFactory(provider, provider2);
    }

    /**
     * StringResourceProvider comes before ProductMapper, matching the converter constructor.
     */
    public static SimilarProductsConverter newInstance(StringResourceProvider stringResourceProvider, ProductMapper productMapper) {
        return new SimilarProductsConverter(stringResourceProvider, productMapper);
    }

    @Override
    public SimilarProductsConverter get() {
        return newInstance(this.repositoryProvider.get(), this.adapterProvider.get());
    }
}
