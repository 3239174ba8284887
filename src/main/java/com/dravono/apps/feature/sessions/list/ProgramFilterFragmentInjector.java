/*
 * Three static setters assign a DateProvider, an IntentFactory and a ProgramCommunicator to the
 * matching fields of a ProgramFilterFragment. None reads another's field, so they may run in any
 * order.
 */
package com.dravono.apps.feature.sessions.list;

import app.visits.intent.IntentFactory;

import time.DateProvider;

public final class ProgramFilterFragmentInjector {

  public static void injectFilter(ProgramFilterFragment instance, DateProvider filter) {
    instance.dateProvider = filter;
  }

  public static void injectPresenter(ProgramFilterFragment instance, IntentFactory presenter) {
    instance.navigator = presenter;
  }

  public static void injectCallbacks(ProgramFilterFragment instance,
      ProgramCommunicator callbacks) {
    instance.programCommunicator = callbacks;
  }
}
