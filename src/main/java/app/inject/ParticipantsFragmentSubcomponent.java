/*
 * Injects members into ParticipantsFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import app.chat3.ParticipantsFragment;

import dagger.android.AndroidInjector;

public interface ParticipantsFragmentSubcomponent extends AndroidInjector<ParticipantsFragment> {


  interface Builder extends AndroidInjector.Factory<ParticipantsFragment> {

  }
}
