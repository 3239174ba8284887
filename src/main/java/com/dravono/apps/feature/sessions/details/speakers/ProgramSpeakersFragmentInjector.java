/*
 * Writes the given IntentFactory into a ProgramSpeakersFragment's navigator field, replacing any
 * earlier value.
 */
package com.dravono.apps.feature.sessions.details.speakers;

import app.visits.intent.IntentFactory;

public final class ProgramSpeakersFragmentInjector {
  public static void injectPresenter(ProgramSpeakersFragment instance, IntentFactory presenter) {
    instance.navigator = presenter;
  }
}
