/*
 * Injects members into ParticipantDetailsBottomSheet; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.meetings.ParticipantDetailsBottomSheet;

import dagger.android.AndroidInjector;

public interface MeetingsFragmentSubcomponent extends AndroidInjector<ParticipantDetailsBottomSheet> {


  interface Builder extends AndroidInjector.Factory<ParticipantDetailsBottomSheet> {

  }
}
