/*
 * Injects members into EventAccessDeniedActivity; Builder is the AndroidInjector.Factory that
 * creates this injector from an activity.
 */
package app.inject;

import com.dravono.apps.feature.community.event.details.EventAccessDeniedActivity;

import dagger.android.AndroidInjector;

public interface EventAccessDeniedActivitySubcomponent extends AndroidInjector<EventAccessDeniedActivity> {


  interface Builder extends AndroidInjector.Factory<EventAccessDeniedActivity> {

  }
}
