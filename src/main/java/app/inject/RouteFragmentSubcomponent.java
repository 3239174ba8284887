/*
 * Injects members into DirectionsPickerFragment; Builder is the AndroidInjector.Factory creating
 * this injector from an instance.
 */
package app.inject;

import com.dravono.apps.maps.route.DirectionsPickerFragment;

import dagger.android.AndroidInjector;

public interface RouteFragmentSubcomponent extends AndroidInjector<DirectionsPickerFragment> {


  interface Builder extends AndroidInjector.Factory<DirectionsPickerFragment> {

  }
}
