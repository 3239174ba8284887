/*
 * Static member-injection helpers for ExhibitorProductsFragment, assigning a navigator and a
 * filter communicator to two separate fields, so either may run first.
 */
package com.dravono.apps.feature.bravano.products;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

import com.dravono.apps.feature.bravano.BravanoNavigator;

public final class ExhibitorProductsFragmentInjector {
    public static void injectNavigator(ExhibitorProductsFragment exhibitorProductsFragment, BravanoNavigator bravanoNavigator) {
        exhibitorProductsFragment.navigator = bravanoNavigator;
    }

    /**
     * The communicator is stored in the categoryFilter field, not in a field named
     * filterCommunicator as in the list fragments.
     */
    public static void injectFilter(ExhibitorProductsFragment exhibitorProductsFragment, FilterCommunicator filterCommunicator) {
        exhibitorProductsFragment.categoryFilter = filterCommunicator;
    }
}
