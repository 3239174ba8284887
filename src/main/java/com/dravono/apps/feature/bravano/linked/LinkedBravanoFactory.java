package com.dravono.apps.feature.bravano.linked;

import ci.e_2;

import ij.a_2;

import app.presentation.ExhibitorBookmarkToggle;

import bravano.ExhibitorMapper;

import resources.StringResourceProvider;

/**
 * Each get() builds a new LinkedBravanoViewModel from the current provider values; this factory
 * caches nothing.
 */
public final class LinkedBravanoFactory implements e_2<LinkedBravanoViewModel> {
    private final a_2<StringResourceProvider> repositoryProvider;
    private final a_2<ExhibitorBookmarkToggle> configProvider;
    private final a_2<ExhibitorMapper> helperProvider;

    public LinkedBravanoFactory(a_2<StringResourceProvider> provider, a_2<ExhibitorBookmarkToggle> provider2, a_2<ExhibitorMapper> provider3) {
        this.repositoryProvider = provider;
        this.configProvider = provider2;
        this.helperProvider = provider3;
    }

    public static LinkedBravanoFactory create(a_2<StringResourceProvider> provider, a_2<ExhibitorBookmarkToggle> provider2, a_2<ExhibitorMapper> provider3) {
        return new LinkedBravanoFactory(provider, provider2, provider3);
    }

    /**
     * Lets callers pass ready dependencies and skip the providers. Argument order mirrors the view
     * model constructor.
     */
    public static LinkedBravanoViewModel newInstance(StringResourceProvider stringResourceProvider, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ExhibitorMapper exhibitorMapper) {
        return new LinkedBravanoViewModel(stringResourceProvider, exhibitorBookmarkToggle, exhibitorMapper);
    }

    @Override
    public LinkedBravanoViewModel get() {
        return newInstance(this.repositoryProvider.get(), this.configProvider.get(), this.helperProvider.get());
    }
}
