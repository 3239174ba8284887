package com.dravono.apps.feature.items.details;

import ci.e_2;

import bravano.ExhibitorMapper;

import ij.a_2;

/**
 * Supplies ProductBravanoMapper, the type ItemDetailsScreenFactory takes as its third
 * dependency. Each get() creates a new mapper.
 */
public final class ItemDetailsHelperFactory implements e_2<ProductBravanoMapper> {
    private final a_2<ExhibitorMapper> configProvider;

    public ItemDetailsHelperFactory(a_2<ExhibitorMapper> provider) {
        this.configProvider = provider;
    }

    public static ItemDetailsHelperFactory create(a_2<ExhibitorMapper> provider) {
        return new ItemDetailsHelperFactory(provider);
    }

    public static ProductBravanoMapper newInstance(ExhibitorMapper exhibitorMapper) {
        return new ProductBravanoMapper(exhibitorMapper);
    }

    @Override
    public ProductBravanoMapper get() {
        return newInstance(this.configProvider.get());
    }
}
