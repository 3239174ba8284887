/*
 * Injects members into PersonFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.people.person.PersonFragment;

import dagger.android.AndroidInjector;

public interface PersonFragmentSubcomponent extends AndroidInjector<PersonFragment> {


  interface Builder extends AndroidInjector.Factory<PersonFragment> {

  }
}
