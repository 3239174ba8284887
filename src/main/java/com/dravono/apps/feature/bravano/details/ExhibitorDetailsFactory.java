package com.dravono.apps.feature.bravano.details;

import app.exhibitor.convert.ExhibitorSectionsGenerator;
import app.exhibitor.convert.MeetingSlotConverter;
import app.agenda.ui.BookmarkToggleUseCase;
import app.callback.PrimaryStringListener;
import app.meeting.booking.MeetingActions;
import app.presentation.ExhibitorBookmarkToggle;
import app.presentation.ProductBookmarkToggle;

import ci.e_2;

import com.dravono.apps.tracking.AnalyticsTracker;

import ij.a_2;

import appstate.AppStateManager;

/**
 * Builds ExhibitorDetailsViewModel from ten providers; get() asks each provider once and returns a
 * new view model on every call, with nothing cached.
 */
public final class ExhibitorDetailsFactory implements e_2<ExhibitorDetailsViewModel> {
    private final a_2<ProductBookmarkToggle> repositoryProvider;
    private final a_2<BookmarkToggleUseCase> configProvider;
    private final a_2<MeetingActions> userProvider;
    private final a_2<AppStateManager> sessionProvider;
    private final a_2<AnalyticsTracker> trackerProvider;
    private final a_2<ExhibitorBookmarkToggle> listProvider;
    private final a_2<ExhibitorSectionsGenerator> fetcherProvider;
    private final a_2<AnalyticsTracker> analyticsProvider;
    private final a_2<PrimaryStringListener> networkProvider;
    private final a_2<MeetingSlotConverter> schedulerProvider;

    /**
     * Follow the declared types, not the field names: repositoryProvider, for instance, holds
     * ProductBookmarkToggle. Each argument is stored by position.
     */
    public ExhibitorDetailsFactory(a_2<ProductBookmarkToggle> provider, a_2<BookmarkToggleUseCase> provider2, a_2<MeetingActions> provider3, a_2<AppStateManager> provider4, a_2<AnalyticsTracker> provider5, a_2<ExhibitorBookmarkToggle> provider6, a_2<ExhibitorSectionsGenerator> provider7, a_2<AnalyticsTracker> provider8, a_2<PrimaryStringListener> provider9, a_2<MeetingSlotConverter> provider10) {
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
     * Static entry point that mirrors the constructor; its parameter order must match the
     * constructor exactly.
     */
    public static ExhibitorDetailsFactory create(a_2<ProductBookmarkToggle> provider, a_2<BookmarkToggleUseCase> provider2, a_2<MeetingActions> provider3, a_2<AppStateManager> provider4, a_2<AnalyticsTracker> provider5, a_2<ExhibitorBookmarkToggle> provider6, a_2<ExhibitorSectionsGenerator> provider7, a_2<AnalyticsTracker> provider8, a_2<PrimaryStringListener> provider9, a_2<MeetingSlotConverter> provider10) {
        return new ExhibitorDetailsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Both AnalyticsTracker parameters have the same type, so swapping the fifth and eighth
     * arguments still compiles. Keep the order the view model constructor expects.
     */
    public static ExhibitorDetailsViewModel newInstance(ProductBookmarkToggle productBookmarkToggle, BookmarkToggleUseCase bookmarkToggleUseCase, MeetingActions meetingActions, AppStateManager appStateManager, AnalyticsTracker analyticsTracker, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ExhibitorSectionsGenerator exhibitorSectionsGenerator, AnalyticsTracker analyticsTracker2, PrimaryStringListener primaryStringListener, MeetingSlotConverter meetingSlotConverter) {
        return new ExhibitorDetailsViewModel(productBookmarkToggle, bookmarkToggleUseCase, meetingActions, appStateManager, analyticsTracker, exhibitorBookmarkToggle, exhibitorSectionsGenerator, analyticsTracker2, primaryStringListener, meetingSlotConverter);
    }

    @Override
    public ExhibitorDetailsViewModel get() {
        // Providers are read in constructor order; the fifth and eighth both yield
        // AnalyticsTracker.
        return newInstance(this.repositoryProvider.get(), this.configProvider.get(), this.userProvider.get(), this.sessionProvider.get(), this.trackerProvider.get(), this.listProvider.get(), this.fetcherProvider.get(), this.analyticsProvider.get(), this.networkProvider.get(), this.schedulerProvider.get());
    }
}
