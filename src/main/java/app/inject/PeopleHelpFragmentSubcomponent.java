/*
 * Injects members into PeopleHelpFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleHelpFragment;

import dagger.android.AndroidInjector;

public interface PeopleHelpFragmentSubcomponent extends AndroidInjector<PeopleHelpFragment> {


  interface Builder extends AndroidInjector.Factory<PeopleHelpFragment> {

  }
}
