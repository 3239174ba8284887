/*
 * Injects members into ScanActivity; Builder is the AndroidInjector.Factory creating this injector
 * per activity.
 */
package app.inject;

import com.dravono.apps.feature.scan.base.ScanActivity;

import dagger.android.AndroidInjector;

public interface ScanActivitySubcomponent extends AndroidInjector<ScanActivity> {


  interface Builder extends AndroidInjector.Factory<ScanActivity> {

  }
}
