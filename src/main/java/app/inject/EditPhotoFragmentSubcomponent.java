/*
 * Injects members into GeneralInfoEditFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.GeneralInfoEditFragment;

import dagger.android.AndroidInjector;

public interface EditPhotoFragmentSubcomponent extends AndroidInjector<GeneralInfoEditFragment> {


  interface Builder extends AndroidInjector.Factory<GeneralInfoEditFragment> {

  }
}
