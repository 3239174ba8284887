/*
 * Injects members into ContactsFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.android.ui.contacts.ContactsFragment;

import dagger.android.AndroidInjector;

public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {


  interface Builder extends AndroidInjector.Factory<ContactsFragment> {

  }
}
