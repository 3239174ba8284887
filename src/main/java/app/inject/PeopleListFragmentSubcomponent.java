/*
 * Injects members into PeopleListFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleListFragment;

import dagger.android.AndroidInjector;

public interface PeopleListFragmentSubcomponent extends AndroidInjector<PeopleListFragment> {


  interface Builder extends AndroidInjector.Factory<PeopleListFragment> {

  }
}
