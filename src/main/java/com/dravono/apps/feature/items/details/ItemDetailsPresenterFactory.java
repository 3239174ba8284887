package com.dravono.apps.feature.items.details;

import app.datetime.DateFormatter;

import ci.e_2;

import customfield.FieldMapper;

import ij.a_2;

/**
 * Builds ProductFieldsMapper from DateFormatter and FieldMapper, not a presenter.
 * ItemDetailsScreenFactory takes this type as its second dependency, and every get() returns a new
 * instance.
 */
public final class ItemDetailsPresenterFactory implements e_2<ProductFieldsMapper> {
    private final a_2<DateFormatter> serviceProvider;
    private final a_2<FieldMapper> sessionProvider;

    public ItemDetailsPresenterFactory(a_2<DateFormatter> provider, a_2<FieldMapper> provider2) {
        this.serviceProvider = provider;
        this.sessionProvider = provider2;
    }

    public static ItemDetailsPresenterFactory create(a_2<DateFormatter> provider, a_2<FieldMapper> provider2) {
        return new ItemDetailsPresenterFactory(provider, provider2);
    }

    public static ProductFieldsMapper newInstance(DateFormatter dateFormatter, FieldMapper fieldMapper) {
        return new ProductFieldsMapper(dateFormatter, fieldMapper);
    }

    @Override
    public ProductFieldsMapper get() {
        return newInstance(this.serviceProvider.get(), this.sessionProvider.get());
    }
}
