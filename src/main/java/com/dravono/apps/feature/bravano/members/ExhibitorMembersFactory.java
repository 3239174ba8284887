/*
 * Dagger factory for ExhibitorMembersViewModel, whose only dependency is a BasicEventPersonMapper.
 * The provider is stored at construction and resolved in get(), which passes the mapper to
 * newInstance.
 */
package com.dravono.apps.feature.bravano.members;

import dagger.internal.Factory;

import data.people.mapper.BasicEventPersonMapper;

import javax.inject.Provider;

public final class ExhibitorMembersFactory implements Factory<ExhibitorMembersViewModel> {
    private final Provider<BasicEventPersonMapper> adapterProvider;

    public ExhibitorMembersFactory(Provider<BasicEventPersonMapper> provider) {
        this.adapterProvider = provider;
    }

    public static ExhibitorMembersFactory create(Provider<BasicEventPersonMapper> provider) {
        return new ExhibitorMembersFactory(provider);
    }

    public static ExhibitorMembersViewModel newInstance(BasicEventPersonMapper basicEventPersonMapper) {
        return new ExhibitorMembersViewModel(basicEventPersonMapper);
    }

    @Override
    public ExhibitorMembersViewModel get() {
        // Resolves the mapper provider each time, so each view model receives whatever that
        // provider returns at that moment.
        return newInstance(this.adapterProvider.get());
    }
}
