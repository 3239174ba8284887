/*
 * Injects members into OnlinePeopleListFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.list.list.OnlinePeopleListFragment;

import dagger.android.AndroidInjector;

public interface OnlinePeopleListFragmentSubcomponent extends AndroidInjector<OnlinePeopleListFragment> {


  interface Builder extends AndroidInjector.Factory<OnlinePeopleListFragment> {

  }
}
