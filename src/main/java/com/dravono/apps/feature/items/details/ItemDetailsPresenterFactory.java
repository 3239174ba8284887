/*
 * Dagger factory for ProductFieldsMapper, built from a DateFormatter and a FieldMapper. The mapper
 * it yields is the second dependency of ProductSectionsBuilder in ItemDetailsScreenFactory.
 */
package com.dravono.apps.feature.items.details;

import app.datetime.DateFormatter;

import dagger.internal.Factory;

import customfield.FieldMapper;

import javax.inject.Provider;

public final class ItemDetailsPresenterFactory implements Factory<ProductFieldsMapper> {
    private final Provider<DateFormatter> serviceProvider;
    private final Provider<FieldMapper> sessionProvider;

    public ItemDetailsPresenterFactory(Provider<DateFormatter> provider, Provider<FieldMapper> provider2) {
        this.serviceProvider = provider;
        this.sessionProvider = provider2;
    }

    public static ItemDetailsPresenterFactory create(Provider<DateFormatter> provider, Provider<FieldMapper> provider2) {
        return new ItemDetailsPresenterFactory(provider, provider2);
    }

    /**
     * Creates the mapper from resolved values, in the ProductFieldsMapper constructor's order.
     */
    public static ProductFieldsMapper newInstance(DateFormatter dateFormatter, FieldMapper fieldMapper) {
        return new ProductFieldsMapper(dateFormatter, fieldMapper);
    }

    @Override
    public ProductFieldsMapper get() {
        // Resolves both providers in field order on every call and returns a new mapper.
        return newInstance(this.serviceProvider.get(), this.sessionProvider.get());
    }
}
