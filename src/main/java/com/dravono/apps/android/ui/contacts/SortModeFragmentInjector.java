/*
 * Puts the injected SortModeManager into SortModeFragment's communicator field by direct
 * assignment.
 */
package com.dravono.apps.android.ui.contacts;

public final class SortModeFragmentInjector {
    public static void injectPresenter(SortModeFragment instance,
                                       SortModeManager presenter) {
        instance.communicator = presenter;
    }
}
