/*
 * Dagger factory for ExhibitorListPresenter, built from a string resource provider, an analytics
 * tracker, an exhibitor bookmark toggle and an exhibitor mapper. It shares three of these
 * dependency types with LinkedBravanoFactory and adds the tracker. Providers are stored untouched
 * and resolved only in get().
 */
package com.dravono.apps.feature.bravano.list;

import dagger.internal.Factory;

import com.dravono.apps.tracking.AnalyticsTracker;

import bravano.ExhibitorMapper;

import javax.inject.Provider;

import app.presentation.ExhibitorBookmarkToggle;

import resources.StringResourceProvider;

public final class ExhibitorListFactory implements Factory<ExhibitorListPresenter> {
    /**
     * Fields are in constructor-argument order; their names don't reflect the types they hold.
     */
    private final Provider<StringResourceProvider> repositoryProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<ExhibitorBookmarkToggle> configProvider;
    private final Provider<ExhibitorMapper> helperProvider;

    public ExhibitorListFactory(Provider<StringResourceProvider> provider, Provider<AnalyticsTracker> provider2, Provider<ExhibitorBookmarkToggle> provider3, Provider<ExhibitorMapper> provider4) {
        this.repositoryProvider = provider;
        this.trackerProvider = provider2;
        this.configProvider = provider3;
        this.helperProvider = provider4;
    }

    public static ExhibitorListFactory create(Provider<StringResourceProvider> provider, Provider<AnalyticsTracker> provider2, Provider<ExhibitorBookmarkToggle> provider3, Provider<ExhibitorMapper> provider4) {
        return new ExhibitorListFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Creates the presenter from resolved values in the ExhibitorListPresenter constructor's
     * order; the four types differ, so the compiler rejects a reordering.
     */
    public static ExhibitorListPresenter newInstance(StringResourceProvider stringResourceProvider, AnalyticsTracker analyticsTracker, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ExhibitorMapper exhibitorMapper) {
        return new ExhibitorListPresenter(stringResourceProvider, analyticsTracker, exhibitorBookmarkToggle, exhibitorMapper);
    }

    @Override
    public ExhibitorListPresenter get() {
        // Every call resolves all four providers and returns a new presenter; nothing is cached
        // here.
        return newInstance(this.repositoryProvider.get(), this.trackerProvider.get(), this.configProvider.get(), this.helperProvider.get());
    }
}
