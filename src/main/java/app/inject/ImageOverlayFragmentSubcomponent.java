/*
 * Injects members into ImageOverlayFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import app.fragments.ImageOverlayFragment;

import dagger.android.AndroidInjector;

public interface ImageOverlayFragmentSubcomponent extends AndroidInjector<ImageOverlayFragment> {


  interface Builder extends AndroidInjector.Factory<ImageOverlayFragment> {

  }
}
