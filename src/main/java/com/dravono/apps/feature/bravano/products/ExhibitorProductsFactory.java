/*
 * Dagger factory for ExhibitorProductsPresenter, built from a product bookmark toggle and a
 * ProductMapper. Both providers are stored at construction and resolved only when get() runs.
 */
package com.dravono.apps.feature.bravano.products;

import dagger.internal.Factory;

import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;

import app.presentation.ProductBookmarkToggle;

import javax.inject.Provider;

public final class ExhibitorProductsFactory implements Factory<ExhibitorProductsPresenter> {
    private final Provider<ProductBookmarkToggle> repositoryProvider;
    private final Provider<ProductMapper> adapterProvider;

    public ExhibitorProductsFactory(Provider<ProductBookmarkToggle> provider, Provider<ProductMapper> provider2) {
        this.repositoryProvider = provider;
        this.adapterProvider = provider2;
    }

    public static ExhibitorProductsFactory create(Provider<ProductBookmarkToggle> provider, Provider<ProductMapper> provider2) {
        return new ExhibitorProductsFactory(provider, provider2);
    }

    /**
     * Creates the presenter from already resolved values; argument order matches the
     * ExhibitorProductsPresenter constructor.
     */
    public static ExhibitorProductsPresenter newInstance(ProductBookmarkToggle productBookmarkToggle, ProductMapper productMapper) {
        return new ExhibitorProductsPresenter(productBookmarkToggle, productMapper);
    }

    @Override
    public ExhibitorProductsPresenter get() {
        // Resolves both providers in field order on every call and returns a new presenter.
        return newInstance(this.repositoryProvider.get(), this.adapterProvider.get());
    }
}
