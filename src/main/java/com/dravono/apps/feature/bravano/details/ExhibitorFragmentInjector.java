/*
 * Static member-injection helpers for ExhibitorFragment: one assigns the navigator, the other the
 * preferences manager, each writing exactly one field directly, so they may run in either order.
 */
package com.dravono.apps.feature.bravano.details;

import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.feature.bravano.BravanoNavigator;

public final class ExhibitorFragmentInjector {
    public static void injectNavigator(ExhibitorFragment exhibitorFragment, BravanoNavigator bravanoNavigator) {
        exhibitorFragment.navigator = bravanoNavigator;
    }

    public static void injectPreferencesManager(ExhibitorFragment exhibitorFragment, PreferencesManager preferencesManager) {
        exhibitorFragment.preferenceManager = preferencesManager;
    }
}
