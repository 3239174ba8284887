package com.dravono.apps.feature.bravano.members;

import ci.e_2;

import data.people.mapper.BasicEventPersonMapper;

import ij.a_2;

/**
 * Single-dependency factory: each get() takes one BasicEventPersonMapper and wraps it in a new
 * ExhibitorMembersViewModel, without caching.
 */
public final class ExhibitorMembersFactory implements e_2<ExhibitorMembersViewModel> {
    private final a_2<BasicEventPersonMapper> adapterProvider;

    public ExhibitorMembersFactory(a_2<BasicEventPersonMapper> provider) {
        this.adapterProvider = provider;
    }

    public static ExhibitorMembersFactory create(a_2<BasicEventPersonMapper> provider) {
        return new ExhibitorMembersFactory(provider);
    }

    public static ExhibitorMembersViewModel newInstance(BasicEventPersonMapper basicEventPersonMapper) {
        return new ExhibitorMembersViewModel(basicEventPersonMapper);
    }

    @Override
    public ExhibitorMembersViewModel get() {
        return newInstance(this.adapterProvider.get());
    }
}
