/*
 * Holds two int resource identifiers as compile-time constants for callers.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsZ {
  public static final int firstId = 2131099706;

  public static final int secondId = 2131099931;
}
