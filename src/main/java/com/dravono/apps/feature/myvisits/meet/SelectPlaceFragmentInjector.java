/*
 * Writes the given AdjustedDateFormatter into the dateFormatter field of a SelectPlaceFragment.
 */
package com.dravono.apps.feature.myvisits.meet;

import app.datetime.AdjustedDateFormatter;

public final class SelectPlaceFragmentInjector {
  public static void injectPresenter(SelectPlaceFragment receiver,
      AdjustedDateFormatter presenter) {
    receiver.dateFormatter = presenter;
  }
}
