/*
 * Injects members into MapIndoorsActivity; Builder is the AndroidInjector.Factory creating this
 * injector per activity.
 */
package app.inject;

import com.dravono.apps.maps.MapIndoorsActivity;

import dagger.android.AndroidInjector;

public interface MapIndoorsActivitySubcomponent extends AndroidInjector<MapIndoorsActivity> {


  interface Builder extends AndroidInjector.Factory<MapIndoorsActivity> {

  }
}
