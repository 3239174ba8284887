/*
 * Holds four int resource identifiers; as compile-time constants they are copied into each class
 * that reads them.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsB {
  public static final int firstId = 2131230757;

  public static final int secondId = 2131230849;

  public static final int thirdId = 2131230851;

  public static final int fourthId = 2131231341;
}
