/*
 * Two int resource identifiers, inlined wherever they are referenced.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsE {
  public static final int firstId = 2131427342;

  public static final int secondId = 2131427354;
}
