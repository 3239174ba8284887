/*
 * Sets two ContactsFragment fields by direct assignment: the SortModeManager goes into
 * communicator and the SettingsHolder into downloadManager. Both fields must therefore stay
 * reachable from this package.
 */
package com.dravono.apps.android.ui.contacts;

import downloads.SettingsHolder;

public final class ContactsFragmentInjector {
    public static void injectPresenter(ContactsFragment instance,
                                       SortModeManager presenter) {
        instance.communicator = presenter;
    }

    public static void injectDisplayManager(ContactsFragment instance,
                                            SettingsHolder downloadManager) {
        instance.downloadManager = downloadManager;
    }
}
