/*
 * Assigns a FilterCommunicator to a LinkedProgramListFragment's filter field, overwriting whatever
 * it held.
 */
package com.dravono.apps.feature.sessions.linked;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class LinkedProgramListFragmentInjector {
  public static void injectFilter(LinkedProgramListFragment instance, FilterCommunicator filter) {
    instance.filter = filter;
  }
}
