package com.dravono.apps.feature.items.details;

import ci.e_2;

import ij.a_2;

/**
 * Takes the four types that ItemDetailsStateFactory, ItemDetailsPresenterFactory,
 * ItemDetailsHelperFactory and ItemDetailsAdapterFactory produce, and combines them into a new
 * ProductSectionsBuilder on each get().
 */
public final class ItemDetailsScreenFactory implements e_2<ProductSectionsBuilder> {
    private final a_2<ProductInfoMapper> repositoryProvider;
    private final a_2<ProductFieldsMapper> helperProvider;
    private final a_2<ProductBravanoMapper> detailsHelperProvider;
    private final a_2<SimilarProductsConverter> adapterProvider;

    public ItemDetailsScreenFactory(a_2<ProductInfoMapper> provider, a_2<ProductFieldsMapper> provider2, a_2<ProductBravanoMapper> provider3, a_2<SimilarProductsConverter> provider4) {
        this.repositoryProvider = provider;
        this.helperProvider = provider2;
        this.detailsHelperProvider = provider3;
        this.adapterProvider = provider4;
    }

    public static ItemDetailsScreenFactory create(a_2<ProductInfoMapper> provider, a_2<ProductFieldsMapper> provider2, a_2<ProductBravanoMapper> provider3, a_2<SimilarProductsConverter> provider4) {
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
        return newInstance(this.repositoryProvider.get(), this.helperProvider.get(), this.detailsHelperProvider.get(), this.adapterProvider.get());
    }
}
