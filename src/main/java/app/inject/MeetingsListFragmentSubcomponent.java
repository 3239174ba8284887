/*
 * Injects members into MeetingFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.meetings.MeetingFragment;

import dagger.android.AndroidInjector;

public interface MeetingsListFragmentSubcomponent extends AndroidInjector<MeetingFragment> {


  interface Builder extends AndroidInjector.Factory<MeetingFragment> {

  }
}
