/*
 * Dagger factory for ProductSectionsBuilder, combining four mappers produced by sibling factories:
 * ProductInfoMapper from ItemDetailsStateFactory, ProductFieldsMapper from
 * ItemDetailsPresenterFactory, ProductBravanoMapper from ItemDetailsHelperFactory and
 * SimilarProductsConverter from ItemDetailsAdapterFactory. The resulting builder is the first
 * dependency of ProductDetailsPresenter in ItemDetailsViewModelFactory. Providers are stored and
 * resolved only inside get().
 */
package com.dravono.apps.feature.items.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailsScreenFactory implements Factory<ProductSectionsBuilder> {
    /**
     * Fields follow the constructor order; their names don't reflect the mapper types they hold.
     */
    private final Provider<ProductInfoMapper> repositoryProvider;
    private final Provider<ProductFieldsMapper> helperProvider;
    private final Provider<ProductBravanoMapper> detailsHelperProvider;
    private final Provider<SimilarProductsConverter> adapterProvider;

    public ItemDetailsScreenFactory(Provider<ProductInfoMapper> provider, Provider<ProductFieldsMapper> provider2, Provider<ProductBravanoMapper> provider3, Provider<SimilarProductsConverter> provider4) {
        this.repositoryProvider = provider;
        this.helperProvider = provider2;
        this.detailsHelperProvider = provider3;
        this.adapterProvider = provider4;
    }

    public static ItemDetailsScreenFactory create(Provider<ProductInfoMapper> provider, Provider<ProductFieldsMapper> provider2, Provider<ProductBravanoMapper> provider3, Provider<SimilarProductsConverter> provider4) {
        return new ItemDetailsScreenFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The order is info mapper, fields mapper, bravano mapper, then similar-products converter.
     * Each type differs, so the compiler rejects a swap.
     */
    public static ProductSectionsBuilder newInstance(ProductInfoMapper productInfoMapper, ProductFieldsMapper productFieldsMapper, ProductBravanoMapper productBravanoMapper, SimilarProductsConverter similarProductsConverter) {
        return new ProductSectionsBuilder(productInfoMapper, productFieldsMapper, productBravanoMapper, similarProductsConverter);
    }

    @Override
    public ProductSectionsBuilder get() {
        // Resolves all four providers each time, so each builder may receive fresh mappers unless
        // their providers are scoped.
        return newInstance(this.repositoryProvider.get(), this.helperProvider.get(), this.detailsHelperProvider.get(), this.adapterProvider.get());
    }
}
