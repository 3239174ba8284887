package com.dravono.apps.feature.bravano.list;

import ci.e_2;

import com.dravono.apps.tracking.AnalyticsTracker;

import bravano.ExhibitorMapper;

import ij.a_2;

import app.presentation.ExhibitorBookmarkToggle;

import resources.StringResourceProvider;

/**
 * Produces a new ExhibitorListPresenter on every get(), and each of the four providers is queried
 * once per call.
 */
public final class ExhibitorListFactory implements e_2<ExhibitorListPresenter> {
    private final a_2<StringResourceProvider> repositoryProvider;
    private final a_2<AnalyticsTracker> trackerProvider;
    private final a_2<ExhibitorBookmarkToggle> configProvider;
    private final a_2<ExhibitorMapper> helperProvider;

    public ExhibitorListFactory(a_2<StringResourceProvider> provider, a_2<AnalyticsTracker> provider2, a_2<ExhibitorBookmarkToggle> provider3, a_2<ExhibitorMapper> provider4) {
        this.repositoryProvider = provider;
        this.trackerProvider = provider2;
        this.configProvider = provider3;
        this.helperProvider = provider4;
    }

    public static ExhibitorListFactory create(a_2<StringResourceProvider> provider, a_2<AnalyticsTracker> provider2, a_2<ExhibitorBookmarkToggle> provider3, a_2<ExhibitorMapper> provider4) {
        return new ExhibitorListFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The order StringResourceProvider, AnalyticsTracker, ExhibitorBookmarkToggle, ExhibitorMapper
     * must match the presenter constructor. All four types differ, so a swapped order fails to
     * compile.
     */
    public static ExhibitorListPresenter newInstance(StringResourceProvider stringResourceProvider, AnalyticsTracker analyticsTracker, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ExhibitorMapper exhibitorMapper) {
        return new ExhibitorListPresenter(stringResourceProvider, analyticsTracker, exhibitorBookmarkToggle, exhibitorMapper);
    }

    @Override
    public ExhibitorListPresenter get() {
        return newInstance(this.repositoryProvider.get(), this.trackerProvider.get(), this.configProvider.get(), this.helperProvider.get());
    }
}
