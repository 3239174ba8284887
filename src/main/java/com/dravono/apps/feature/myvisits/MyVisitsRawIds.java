/*
 * Holds raw resource identifiers as integer literals, except sections, which takes a menu
 * identifier from R.
 */
package com.dravono.apps.feature.myvisits;

public final class MyVisitsRawIds {
  public static final int emptyStateAnimation = 2131623941;

  public static final int loadingAnimation = 2131623944;

  public static final int sections = R.menu.my_visits_sections;
}
