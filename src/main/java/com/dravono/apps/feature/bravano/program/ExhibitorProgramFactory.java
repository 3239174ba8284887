package com.dravono.apps.feature.bravano.program;

import android.content.Context;

import app.agenda.ui.BookmarkToggleUseCase;

import ci.e_2;

import ij.a_2;

/**
 * Each get() reads a Context from its provider and passes it into a new ExhibitorProgramViewModel.
 * The factory holds only providers, never a Context itself.
 */
public final class ExhibitorProgramFactory implements e_2<ExhibitorProgramViewModel> {
    private final a_2<Context> contextProvider;
    private final a_2<BookmarkToggleUseCase> helperProvider;

    public ExhibitorProgramFactory(a_2<Context> provider, a_2<BookmarkToggleUseCase> provider2) {
        this.contextProvider = provider;
        this.helperProvider = provider2;
    }

    public static ExhibitorProgramFactory create(a_2<Context> provider, a_2<BookmarkToggleUseCase> provider2) {
        return new ExhibitorProgramFactory(provider, provider2);
    }

    public static ExhibitorProgramViewModel newInstance(Context context, BookmarkToggleUseCase bookmarkToggleUseCase) {
        return new ExhibitorProgramViewModel(context, bookmarkToggleUseCase);
    }

    @Override
    public ExhibitorProgramViewModel get() {
        return newInstance(this.contextProvider.get(), this.helperProvider.get());
    }
}
