/*
 * Injects members into MeetingActivity; Builder is the AndroidInjector.Factory creating this
 * injector per activity.
 */
package app.inject;

import com.dravono.apps.feature.meetings.MeetingActivity;

import dagger.android.AndroidInjector;

public interface MeetingActivitySubcomponent extends AndroidInjector<MeetingActivity> {


  interface Builder extends AndroidInjector.Factory<MeetingActivity> {

  }
}
