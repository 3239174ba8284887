package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for ProgramLinkedBravanoFragment; Builder is the factory keyed to it.
 */
public interface ProgramLinkedBravanoFragmentSubcomponent extends AndroidInjector<ProgramLinkedBravanoFragment> {


  interface Builder extends AndroidInjector.Factory<ProgramLinkedBravanoFragment> {

  }
}
