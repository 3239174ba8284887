package com.dravono.apps.feature.items.details;

import app.presentation.ExhibitorBookmarkToggle;
import app.presentation.ProductBookmarkToggle;

import ci.e_2;

import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.tracking.AnalyticsTracker;

import ij.a_2;

import appstate.AppStateManager;

/**
 * Builds ProductDetailsPresenter, whose first dependency is the ProductSectionsBuilder type from
 * ItemDetailsScreenFactory. get() returns a new presenter on every call.
 */
public final class ItemDetailsViewModelFactory implements e_2<ProductDetailsPresenter> {
    private final a_2<ProductSectionsBuilder> screenProvider;
    private final a_2<AppStateManager> configProvider;
    private final a_2<PreferencesManager> preferencesProvider;
    private final a_2<AnalyticsTracker> trackerProvider;
    private final a_2<ExhibitorBookmarkToggle> listProvider;
    private final a_2<ProductBookmarkToggle> repositoryProvider;

    public ItemDetailsViewModelFactory(a_2<ProductSectionsBuilder> provider, a_2<AppStateManager> provider2, a_2<PreferencesManager> provider3, a_2<AnalyticsTracker> provider4, a_2<ExhibitorBookmarkToggle> provider5, a_2<ProductBookmarkToggle> provider6) {
        this.screenProvider = provider;
        this.configProvider = provider2;
        this.preferencesProvider = provider3;
        this.trackerProvider = provider4;
        this.listProvider = provider5;
        this.repositoryProvider = provider6;
    }

    public static ItemDetailsViewModelFactory create(a_2<ProductSectionsBuilder> provider, a_2<AppStateManager> provider2, a_2<PreferencesManager> provider3, a_2<AnalyticsTracker> provider4, a_2<ExhibitorBookmarkToggle> provider5, a_2<ProductBookmarkToggle> provider6) {
        return new ItemDetailsViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The two bookmark toggles come exhibitor first, then product, which is the reverse of
     * ExhibitorDetailsFactory, where ProductBookmarkToggle comes first. They are distinct types,
     * so a swap fails to compile.
     */
    public static ProductDetailsPresenter newInstance(ProductSectionsBuilder productSectionsBuilder, AppStateManager appStateManager, PreferencesManager preferencesManager, AnalyticsTracker analyticsTracker, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ProductBookmarkToggle productBookmarkToggle) {
        return new ProductDetailsPresenter(productSectionsBuilder, appStateManager, preferencesManager, analyticsTracker, exhibitorBookmarkToggle, productBookmarkToggle);
    }

    @Override
    public ProductDetailsPresenter get() {
        // Each provider is read once per call, in constructor order.
        return newInstance(this.screenProvider.get(), this.configProvider.get(), this.preferencesProvider.get(), this.trackerProvider.get(), this.listProvider.get(), this.repositoryProvider.get());
    }
}
