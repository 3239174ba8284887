/*
 * Dagger factory for LinkedBravanoViewModel, built from a string resource provider, an exhibitor
 * bookmark toggle and an exhibitor mapper. The providers are kept as given and only resolved
 * inside get(), which forwards them to newInstance.
 */
package com.dravono.apps.feature.bravano.linked;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.presentation.ExhibitorBookmarkToggle;

import bravano.ExhibitorMapper;

import resources.StringResourceProvider;

/**
 * Each get() builds a new LinkedBravanoViewModel from the current provider values; this factory
 * caches nothing.
 */
public final class LinkedBravanoFactory implements Factory<LinkedBravanoViewModel> {
    /**
     * Declared in constructor-argument order; the names don't describe the types held.
     */
    private final Provider<StringResourceProvider> repositoryProvider;
    private final Provider<ExhibitorBookmarkToggle> configProvider;
    private final Provider<ExhibitorMapper> helperProvider;

    public LinkedBravanoFactory(Provider<StringResourceProvider> provider, Provider<ExhibitorBookmarkToggle> provider2, Provider<ExhibitorMapper> provider3) {
        this.repositoryProvider = provider;
        this.configProvider = provider2;
        this.helperProvider = provider3;
    }

    public static LinkedBravanoFactory create(Provider<StringResourceProvider> provider, Provider<ExhibitorBookmarkToggle> provider2, Provider<ExhibitorMapper> provider3) {
        return new LinkedBravanoFactory(provider, provider2, provider3);
    }

    /**
     * Builds the view model from resolved values, passing them in the same order to the
     * LinkedBravanoViewModel constructor; all three types differ, so a swapped argument fails to
     * compile.
     */
    public static LinkedBravanoViewModel newInstance(StringResourceProvider stringResourceProvider, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ExhibitorMapper exhibitorMapper) {
        return new LinkedBravanoViewModel(stringResourceProvider, exhibitorBookmarkToggle, exhibitorMapper);
    }

    @Override
    public LinkedBravanoViewModel get() {
        // Resolves the three providers in field order, then delegates to newInstance.
        return newInstance(this.repositoryProvider.get(), this.configProvider.get(), this.helperProvider.get());
    }
}
