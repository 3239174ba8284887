package com.dravono.apps.feature.bravano.products;

import ci.e_2;

import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper;

import app.presentation.ProductBookmarkToggle;

import ij.a_2;

/**
 * get() builds a new ExhibitorProductsPresenter on each call and reads each provider once.
 */
public final class ExhibitorProductsFactory implements e_2<ExhibitorProductsPresenter> {
    private final a_2<ProductBookmarkToggle> repositoryProvider;
    private final a_2<ProductMapper> adapterProvider;

    public ExhibitorProductsFactory(a_2<ProductBookmarkToggle> provider, a_2<ProductMapper> provider2) {
        this.repositoryProvider = provider;
        this.adapterProvider = provider2;
    }

    public static ExhibitorProductsFactory create(a_2<ProductBookmarkToggle> provider, a_2<ProductMapper> provider2) {
        return new ExhibitorProductsFactory(provider, provider2);
    }

    /**
     * ProductBookmarkToggle comes first and ProductMapper second. The types are distinct, so a
     * swapped order fails to compile.
     */
    public static ExhibitorProductsPresenter newInstance(ProductBookmarkToggle productBookmarkToggle, ProductMapper productMapper) {
        return new ExhibitorProductsPresenter(productBookmarkToggle, productMapper);
    }

    @Override
    public ExhibitorProductsPresenter get() {
        return newInstance(this.repositoryProvider.get(), this.adapterProvider.get());
    }
}
