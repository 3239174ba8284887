/*
 * Injects members into PeopleListActivity; Builder is the AndroidInjector.Factory creating this
 * injector from an activity.
 */
package app.inject;

import com.dravono.apps.feature.people.list.PeopleListActivity;

import dagger.android.AndroidInjector;

public interface PeopleListActivitySubcomponent extends AndroidInjector<PeopleListActivity> {


  interface Builder extends AndroidInjector.Factory<PeopleListActivity> {

  }
}
