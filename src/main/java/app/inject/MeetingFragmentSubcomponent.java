package app.inject;

import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment;

/**
 * Bound to MeetingsFragment, plural, despite the singular interface name.
 */
public interface MeetingFragmentSubcomponent extends ai.b_2<MeetingsFragment> {
  interface Builder extends ai.b_2.a_2<MeetingsFragment> {}
}
