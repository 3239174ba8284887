/*
 * Injects members into CarouselDialogFragment; Builder is the AndroidInjector.Factory creating
 * this injector from an instance.
 */
package app.inject;

import com.dravono.apps.core.ui.utils.fragment.CarouselDialogFragment;

import dagger.android.AndroidInjector;

public interface UtilityFragmentSubcomponent extends AndroidInjector<CarouselDialogFragment> {


  interface Builder extends AndroidInjector.Factory<CarouselDialogFragment> {

  }
}
