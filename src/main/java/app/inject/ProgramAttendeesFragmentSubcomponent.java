/*
 * Injects members into ProgramAttendeesFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.attendees.ProgramAttendeesFragment;

import dagger.android.AndroidInjector;

public interface ProgramAttendeesFragmentSubcomponent extends AndroidInjector<ProgramAttendeesFragment> {


  interface Builder extends AndroidInjector.Factory<ProgramAttendeesFragment> {

  }
}
