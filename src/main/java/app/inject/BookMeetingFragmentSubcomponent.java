package app.inject;

import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment;

/**
 * Bound to BookMeetingFragment; the Builder must carry the same type argument.
 */
public interface BookMeetingFragmentSubcomponent extends ai.b_2<BookMeetingFragment> {
  interface Builder extends ai.b_2.a_2<BookMeetingFragment> {}
}
