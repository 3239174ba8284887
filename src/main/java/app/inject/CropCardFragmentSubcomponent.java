/*
 * Injects members into CropCardFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.card.crop.CropCardFragment;

import dagger.android.AndroidInjector;

public interface CropCardFragmentSubcomponent extends AndroidInjector<CropCardFragment> {


  interface Builder extends AndroidInjector.Factory<CropCardFragment> {

  }
}
