package app.inject;

import com.dravono.apps.feature.bravano.BravanoActivity;

import dagger.android.AndroidInjector;

/**
 * Injects BravanoActivity members; Builder is the factory looked up by class.
 */
public interface BravanoActivitySubcomponent extends AndroidInjector<BravanoActivity> {


  interface Builder extends AndroidInjector.Factory<BravanoActivity> {

  }
}
