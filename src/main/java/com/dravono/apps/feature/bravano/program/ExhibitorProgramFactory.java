/*
 * Dagger factory for ExhibitorProgramViewModel, which needs an Android Context and a bookmark
 * toggle use case. The providers are stored at construction and resolved in get(), which hands
 * both values to newInstance.
 */
package com.dravono.apps.feature.bravano.program;

import android.content.Context;

import app.agenda.ui.BookmarkToggleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitorProgramFactory implements Factory<ExhibitorProgramViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<BookmarkToggleUseCase> helperProvider;

    public ExhibitorProgramFactory(Provider<Context> provider, Provider<BookmarkToggleUseCase> provider2) {
        this.contextProvider = provider;
        this.helperProvider = provider2;
    }

    public static ExhibitorProgramFactory create(Provider<Context> provider, Provider<BookmarkToggleUseCase> provider2) {
        return new ExhibitorProgramFactory(provider, provider2);
    }

    /**
     * Builds the view model directly from a Context and use case, in the ExhibitorProgramViewModel
     * constructor's order.
     */
    public static ExhibitorProgramViewModel newInstance(Context context, BookmarkToggleUseCase bookmarkToggleUseCase) {
        return new ExhibitorProgramViewModel(context, bookmarkToggleUseCase);
    }

    @Override
    public ExhibitorProgramViewModel get() {
        // Resolves the Context provider on every call; which Context it yields is decided by that
        // provider's binding.
        return newInstance(this.contextProvider.get(), this.helperProvider.get());
    }
}
