/*
 * Injects members into GenericEditActivity; Builder is the AndroidInjector.Factory creating this
 * injector from an activity.
 */
package app.inject;

import com.dravono.apps.android.ui.edit.GenericEditActivity;

import dagger.android.AndroidInjector;

public interface GenericEditActivitySubcomponent extends AndroidInjector<GenericEditActivity> {


  interface Builder extends AndroidInjector.Factory<GenericEditActivity> {

  }
}
