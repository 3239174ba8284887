/*
 * Injects members into TagContactsFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.android.ui.contacts.TagContactsFragment;

import dagger.android.AndroidInjector;

public interface TagContactsFragmentSubcomponent extends AndroidInjector<TagContactsFragment> {


  interface Builder extends AndroidInjector.Factory<TagContactsFragment> {

  }
}
