/*
 * Writes the given AdjustedDateFormatter into the dateFormatter field of a BookMeetingFragment.
 */
package com.dravono.apps.feature.myvisits.meet;

import app.datetime.AdjustedDateFormatter;

public final class BookMeetingFragmentInjector {
  public static void injectPresenter(BookMeetingFragment receiver,
      AdjustedDateFormatter presenter) {
    receiver.dateFormatter = presenter;
  }
}
