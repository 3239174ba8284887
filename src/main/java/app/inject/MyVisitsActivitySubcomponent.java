/*
 * Injects members into MyVisitsActivity; Builder is the AndroidInjector.Factory creating this
 * injector per activity.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.MyVisitsActivity;

import dagger.android.AndroidInjector;

public interface MyVisitsActivitySubcomponent extends AndroidInjector<MyVisitsActivity> {


  interface Builder extends AndroidInjector.Factory<MyVisitsActivity> {

  }
}
