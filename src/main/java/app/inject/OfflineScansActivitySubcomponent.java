/*
 * Injects members into OfflineScansActivity; Builder is the AndroidInjector.Factory creating this
 * injector from an activity.
 */
package app.inject;

import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity;

import dagger.android.AndroidInjector;

public interface OfflineScansActivitySubcomponent extends AndroidInjector<OfflineScansActivity> {


  interface Builder extends AndroidInjector.Factory<OfflineScansActivity> {

  }
}
