/*
 * Dagger factory that turns an ExhibitorMapper provider into ProductBravanoMapper instances,
 * resolving the provider only when get() runs.
 */
package com.dravono.apps.feature.items.details;

import dagger.internal.Factory;

import bravano.ExhibitorMapper;

import javax.inject.Provider;

/**
 * Supplies ProductBravanoMapper, the type ItemDetailsScreenFactory takes as its third
 * dependency. Each get() creates a new mapper.
 */
public final class ItemDetailsHelperFactory implements Factory<ProductBravanoMapper> {
    private final Provider<ExhibitorMapper> configProvider;

    public ItemDetailsHelperFactory(Provider<ExhibitorMapper> provider) {
        this.configProvider = provider;
    }

    public static ItemDetailsHelperFactory create(Provider<ExhibitorMapper> provider) {
        return new ItemDetailsHelperFactory(provider);
    }

    /**
     * Wraps an already resolved ExhibitorMapper without touching a provider.
     */
    public static ProductBravanoMapper newInstance(ExhibitorMapper exhibitorMapper) {
        return new ProductBravanoMapper(exhibitorMapper);
    }

    @Override
    public ProductBravanoMapper get() {
        // Resolves the ExhibitorMapper provider on each call, so whether mappers share one
        // ExhibitorMapper depends on that provider's scoping.
        return newInstance(this.configProvider.get());
    }
}
