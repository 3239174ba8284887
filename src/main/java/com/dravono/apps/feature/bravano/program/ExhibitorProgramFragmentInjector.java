/*
 * Static member-injection helper that assigns a BravanoNavigator directly to an
 * ExhibitorProgramFragment's navigator field.
 */
package com.dravono.apps.feature.bravano.program;

import com.dravono.apps.feature.bravano.BravanoNavigator;

public final class ExhibitorProgramFragmentInjector {
    public static void injectNavigator(ExhibitorProgramFragment exhibitorProgramFragment, BravanoNavigator bravanoNavigator) {
        exhibitorProgramFragment.navigator = bravanoNavigator;
    }
}
