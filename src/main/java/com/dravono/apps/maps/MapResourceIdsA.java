/*
 * Holds two int resource identifiers as compile-time constants, inlined into callers.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsA {
  public static final int firstId = 2131165273;

  public static final int secondId = 2131165434;
}
