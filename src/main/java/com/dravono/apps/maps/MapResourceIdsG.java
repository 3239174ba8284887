/*
 * One int resource identifier, kept as a compile-time constant.
 */
package com.dravono.apps.maps;

public final class MapResourceIdsG {
  public static final int firstId = 2131623938;
}
