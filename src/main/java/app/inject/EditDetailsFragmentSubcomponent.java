/*
 * Injects members into CustomFieldsEditFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.CustomFieldsEditFragment;

import dagger.android.AndroidInjector;

public interface EditDetailsFragmentSubcomponent extends AndroidInjector<CustomFieldsEditFragment> {


  interface Builder extends AndroidInjector.Factory<CustomFieldsEditFragment> {

  }
}
