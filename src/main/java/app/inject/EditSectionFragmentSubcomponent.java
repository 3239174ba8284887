/*
 * Injects members into ContactEditFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.ContactEditFragment;

import dagger.android.AndroidInjector;

public interface EditSectionFragmentSubcomponent extends AndroidInjector<ContactEditFragment> {


  interface Builder extends AndroidInjector.Factory<ContactEditFragment> {

  }
}
