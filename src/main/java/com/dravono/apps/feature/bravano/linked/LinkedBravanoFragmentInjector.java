/*
 * Static member-injection helper that assigns a FilterCommunicator directly to the
 * filterCommunicator field of a LinkedBravanoListFragment.
 */
package com.dravono.apps.feature.bravano.linked;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class LinkedBravanoFragmentInjector {
    public static void injectFilter(LinkedBravanoListFragment linkedBravanoListFragment, FilterCommunicator filterCommunicator) {
        linkedBravanoListFragment.filterCommunicator = filterCommunicator;
    }
}
