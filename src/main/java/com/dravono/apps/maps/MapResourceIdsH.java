/*
 * Holds one int resource identifier, inlined into callers at compile time.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsH {
  public static final int firstId = 2131886120;
}
