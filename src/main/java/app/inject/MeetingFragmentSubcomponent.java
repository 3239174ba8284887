/*
 * Injects MeetingsFragment members; Builder's create takes that fragment and returns this
 * injector.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment;
import dagger.android.AndroidInjector;

public interface MeetingFragmentSubcomponent extends AndroidInjector<MeetingsFragment> {
  interface Builder extends AndroidInjector.Factory<MeetingsFragment> {}
}
