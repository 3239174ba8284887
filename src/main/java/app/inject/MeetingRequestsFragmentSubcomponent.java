/*
 * Injects members into MeetingRequestsFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestsFragment;

import dagger.android.AndroidInjector;

public interface MeetingRequestsFragmentSubcomponent extends AndroidInjector<MeetingRequestsFragment> {


  interface Builder extends AndroidInjector.Factory<MeetingRequestsFragment> {

  }
}
