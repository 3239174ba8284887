/*
 * Three int resource identifiers, each inlined into referencing classes at compile time.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsF {
  public static final int firstId = 2131558435;

  public static final int secondId = 2131558507;

  public static final int thirdId = 2131558633;
}
