/*
 * Injects members into PeopleFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleFragment;

import dagger.android.AndroidInjector;

public interface PeopleFragmentSubcomponent extends AndroidInjector<PeopleFragment> {


  interface Builder extends AndroidInjector.Factory<PeopleFragment> {

  }
}
