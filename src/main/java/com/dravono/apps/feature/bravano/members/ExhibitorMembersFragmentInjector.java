/*
 * Static member-injection helper that assigns a BravanoNavigator directly to an
 * ExhibitorMembersFragment's navigator field.
 */
package com.dravono.apps.feature.bravano.members;

import com.dravono.apps.feature.bravano.BravanoNavigator;

public final class ExhibitorMembersFragmentInjector {
    public static void injectNavigator(ExhibitorMembersFragment exhibitorMembersFragment, BravanoNavigator bravanoNavigator) {
        exhibitorMembersFragment.navigator = bravanoNavigator;
    }
}
