/*
 * Writes the given MyVisitsIntents into the navigator field of a MyVisitsExhibitorFragment.
 */
package com.dravono.apps.feature.myvisits.exhibitor;

import com.dravono.apps.feature.myvisits.MyVisitsIntents;

public final class ExhibitorFragmentInjector {
  public static void injectVisitsSource(MyVisitsExhibitorFragment receiver, MyVisitsIntents myVisitsSource) {
    receiver.navigator = myVisitsSource;
  }
}
