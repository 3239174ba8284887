/*
 * Injects members into LinkedProgramListFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment;

import dagger.android.AndroidInjector;

public interface LinkedProgramListFragmentSubcomponent extends AndroidInjector<LinkedProgramListFragment> {


  interface Builder extends AndroidInjector.Factory<LinkedProgramListFragment> {

  }
}
