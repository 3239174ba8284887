/*
 * Static member-injection helper that assigns a FilterCommunicator directly to a
 * BravanoListFragment's filterCommunicator field.
 */
package com.dravono.apps.feature.bravano.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class ExhibitorListFragmentInjector {
    public static void injectFilter(BravanoListFragment bravanoListFragment, FilterCommunicator filterCommunicator) {
        bravanoListFragment.filterCommunicator = filterCommunicator;
    }
}
