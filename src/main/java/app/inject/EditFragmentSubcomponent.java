/*
 * Injects members into BioEditFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.BioEditFragment;

import dagger.android.AndroidInjector;

public interface EditFragmentSubcomponent extends AndroidInjector<BioEditFragment> {


  interface Builder extends AndroidInjector.Factory<BioEditFragment> {

  }
}
