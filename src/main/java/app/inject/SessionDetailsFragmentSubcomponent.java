/*
 * Injects members into SessionDetailsFragment; Builder is the AndroidInjector.Factory that creates
 * this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.SessionDetailsFragment;

import dagger.android.AndroidInjector;

public interface SessionDetailsFragmentSubcomponent extends AndroidInjector<SessionDetailsFragment> {


  interface Builder extends AndroidInjector.Factory<SessionDetailsFragment> {

  }
}
