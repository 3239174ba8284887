/*
 * Dagger factory at the top of the item-details chain: it builds ProductDetailsPresenter from the
 * ProductSectionsBuilder made by ItemDetailsScreenFactory, plus the app state manager, preferences
 * manager, analytics tracker and exhibitor and product bookmark toggles. Providers are stored at
 * construction and nothing is resolved until get(). Each get() then resolves every provider and
 * passes the values to newInstance.
 */
package com.dravono.apps.feature.items.details;

import app.presentation.ExhibitorBookmarkToggle;
import app.presentation.ProductBookmarkToggle;

import dagger.internal.Factory;

import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.tracking.AnalyticsTracker;

import javax.inject.Provider;

import appstate.AppStateManager;

public final class ItemDetailsViewModelFactory implements Factory<ProductDetailsPresenter> {
    /**
     * Declared in constructor-argument order; the names don't reflect the types, so match by
     * position.
     */
    private final Provider<ProductSectionsBuilder> screenProvider;
    private final Provider<AppStateManager> configProvider;
    private final Provider<PreferencesManager> preferencesProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<ExhibitorBookmarkToggle> listProvider;
    private final Provider<ProductBookmarkToggle> repositoryProvider;

    public ItemDetailsViewModelFactory(Provider<ProductSectionsBuilder> provider, Provider<AppStateManager> provider2, Provider<PreferencesManager> provider3, Provider<AnalyticsTracker> provider4, Provider<ExhibitorBookmarkToggle> provider5, Provider<ProductBookmarkToggle> provider6) {
        this.screenProvider = provider;
        this.configProvider = provider2;
        this.preferencesProvider = provider3;
        this.trackerProvider = provider4;
        this.listProvider = provider5;
        this.repositoryProvider = provider6;
    }

    public static ItemDetailsViewModelFactory create(Provider<ProductSectionsBuilder> provider, Provider<AppStateManager> provider2, Provider<PreferencesManager> provider3, Provider<AnalyticsTracker> provider4, Provider<ExhibitorBookmarkToggle> provider5, Provider<ProductBookmarkToggle> provider6) {
        return new ItemDetailsViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the presenter from resolved values in the ProductDetailsPresenter constructor's
     * order. All six parameter types differ, so swapping two arguments fails to compile.
     */
    public static ProductDetailsPresenter newInstance(ProductSectionsBuilder productSectionsBuilder, AppStateManager appStateManager, PreferencesManager preferencesManager, AnalyticsTracker analyticsTracker, ExhibitorBookmarkToggle exhibitorBookmarkToggle, ProductBookmarkToggle productBookmarkToggle) {
        return new ProductDetailsPresenter(productSectionsBuilder, appStateManager, preferencesManager, analyticsTracker, exhibitorBookmarkToggle, productBookmarkToggle);
    }

    @Override
    public ProductDetailsPresenter get() {
        // Resolves all six providers in field order on each call; resolving screenProvider runs
        // the whole sections-builder chain again unless that provider is scoped.
        return newInstance(this.screenProvider.get(), this.configProvider.get(), this.preferencesProvider.get(), this.trackerProvider.get(), this.listProvider.get(), this.repositoryProvider.get());
    }
}
