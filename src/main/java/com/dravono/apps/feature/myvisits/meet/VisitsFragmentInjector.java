/*
 * Writes the given MyVisitsIntents into the navigator field of a MeetingActionsDialogFragment.
 */
package com.dravono.apps.feature.myvisits.meet;

import com.dravono.apps.feature.myvisits.MyVisitsIntents;

public final class VisitsFragmentInjector {
  public static void injectVisitsSource(MeetingActionsDialogFragment receiver,
      MyVisitsIntents source) {
    receiver.navigator = source;
  }
}
