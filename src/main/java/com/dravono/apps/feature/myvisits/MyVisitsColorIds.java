/*
 * Holds color resource identifiers for the visits screens: four as integer literals and one taken
 * from the R class.
 */
package com.dravono.apps.feature.myvisits;

public final class MyVisitsColorIds {
  public static final int colorAccent = 2131099705;

  public static final int colorPrimary = 2131099710;

  public static final int colorSurface = 2131099714;

  public static final int colorDivider = 2131100267;

  public static final int schedule_background = R.color.my_visits_schedule_background;
}
