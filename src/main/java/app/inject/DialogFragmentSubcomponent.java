/*
 * Injects members into ImageDialogFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment;

import dagger.android.AndroidInjector;

public interface DialogFragmentSubcomponent extends AndroidInjector<ImageDialogFragment> {


  interface Builder extends AndroidInjector.Factory<ImageDialogFragment> {

  }
}
