/*
 * Dagger factory that assembles an ExhibitorDetailsViewModel from ten dependencies: product and
 * exhibitor bookmark toggles, a bookmark toggle use case, meeting actions, the app state manager,
 * two analytics trackers, a sections generator, a string listener and a meeting slot converter.
 * The providers are stored at construction and nothing is resolved until get(). get() then
 * resolves every provider and hands the values, in constructor order, to newInstance, which calls
 * the view model constructor.
 */
package com.dravono.apps.feature.bravano.details;

import app.exhibitor.convert.ExhibitorSectionsGenerator;
import app.exhibitor.convert.MeetingSlotConverter;
import app.agenda.ui.BookmarkToggleUseCase;
import app.callback.PrimaryStringListener;
import app.meeting.booking.MeetingActions;
import app.presentation.ExhibitorBookmarkToggle;
import app.presentation.ProductBookmarkToggle;

import dagger.internal.Factory;

import com.dravono.apps.tracking.AnalyticsTracker;

import javax.inject.Provider;

import appstate.AppStateManager;

public final class ExhibitorDetailsFactory implements Factory<ExhibitorDetailsViewModel> {
    /**
     * Fields follow the constructor's argument order, but their names don't match their types, so
     * pair them by position and type, not by name.
     */
    private final Provider<ProductBookmarkToggle> repositoryProvider;
    private final Provider<BookmarkToggleUseCase> configProvider;
    private final Provider<MeetingActions> userProvider;
    private final Provider<AppStateManager> sessionProvider;
    /**
     * trackerProvider and analyticsProvider share the AnalyticsTracker type, so they feed the
     * fifth and eighth constructor arguments respectively.
     */
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<ExhibitorBookmarkToggle> listProvider;
    private final Provider<ExhibitorSectionsGenerator> fetcherProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<PrimaryStringListener> networkProvider;
    private final Provider<MeetingSlotConverter> schedulerProvider;

    public ExhibitorDetailsFactory(Provider<ProductBookmarkToggle> provider, Provider<BookmarkToggleUseCase> provider2, Provider<MeetingActions> provider3, Provider<AppStateManager> provider4, Provider<AnalyticsTracker> provider5, Provider<ExhibitorBookmarkToggle> provider6, Provider<ExhibitorSectionsGenerator> provider7, Provider<AnalyticsTracker> provider8, Provider<PrimaryStringListener> provider9, Provider<MeetingSlotConverter> provider10) {
        this.repositoryProvider = provider;
        this.configProvider = provider2;
        this.userProvider = provider3;
        this.sessionProvider = provider4;
        this.trackerProvider = provider5;
        this.listProvider = provider6;
        this.fetcherProvider = provider7;
        this.analyticsProvider = provider8;
        this.networkProvider = provider9;
        this.schedulerProvider = provider10;
    }

    /**
     * Static equivalent of the constructor with the same argument order; it only stores the
     * providers.
     */
    public static ExhibitorDetailsFactory create(Provider<ProductBookmarkToggle> provider, Provider<BookmarkToggleUseCase> provider2, Provider<MeetingActions> provider3, Provider<AppStateManager> provider4, Provider<AnalyticsTracker> provider5, Provider<ExhibitorBookmarkToggle> provider6, Provider<ExhibitorSectionsGenerator> provider7, Provider<AnalyticsTracker> provider8, Provider<PrimaryStringListener> provider9, Provider<MeetingSlotConverter> provider10) {
        return new ExhibitorDetailsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Builds the view model from already resolved values. Arguments go through in the same order
     * to the ExhibitorDetailsViewModel constructor. The fifth and eighth parameters are both
     * AnalyticsTracker, so swapping them still compiles; keep that order when editing.
     */
    public static ExhibitorDetailsViewModel newInstance(ProductBookmarkToggle productBookmarkToggle, BookmarkToggleUseCase bookmarkToggleUseCase, MeetingActions meetingActions, AppStateManager appStateManager, AnalyticsTracker analyticsTracker, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ExhibitorSectionsGenerator exhibitorSectionsGenerator, AnalyticsTracker analyticsTracker2, PrimaryStringListener primaryStringListener, MeetingSlotConverter meetingSlotConverter) {
        return new ExhibitorDetailsViewModel(productBookmarkToggle, bookmarkToggleUseCase, meetingActions, appStateManager, analyticsTracker, exhibitorBookmarkToggle, exhibitorSectionsGenerator, analyticsTracker2, primaryStringListener, meetingSlotConverter);
    }

    @Override
    public ExhibitorDetailsViewModel get() {
        // Each call resolves all ten providers in field order and returns a new view model.
        // Whether dependencies are shared between view models depends only on how each provider is
        // scoped.
        return newInstance(this.repositoryProvider.get(), this.configProvider.get(), this.userProvider.get(), this.sessionProvider.get(), this.trackerProvider.get(), this.listProvider.get(), this.fetcherProvider.get(), this.analyticsProvider.get(), this.networkProvider.get(), this.schedulerProvider.get());
    }
}
