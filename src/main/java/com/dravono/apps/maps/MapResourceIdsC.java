/*
 * Holds one int resource identifier as a compile-time constant.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsC {
  public static final int firstId = 2131296267;
}
