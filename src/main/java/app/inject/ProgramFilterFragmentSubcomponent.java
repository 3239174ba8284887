/*
 * Injects members into ProgramFilterFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramFilterFragment;

import dagger.android.AndroidInjector;

public interface ProgramFilterFragmentSubcomponent extends AndroidInjector<ProgramFilterFragment> {


  interface Builder extends AndroidInjector.Factory<ProgramFilterFragment> {

  }
}
