/*
 * Two static setters place a FilterCommunicator and a ProgramCommunicator into a
 * SessionListFragment's filterCommunicator and programCommunicator fields, each replacing the
 * field's previous value.
 */
package com.dravono.apps.feature.sessions.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class ProgramListFragmentInjector {

  public static void injectFilter(SessionListFragment instance, FilterCommunicator filter) {
    instance.filterCommunicator = filter;
  }

  public static void injectCallbacks(SessionListFragment instance, ProgramCommunicator callbacks) {
    instance.programCommunicator = callbacks;
  }
}
