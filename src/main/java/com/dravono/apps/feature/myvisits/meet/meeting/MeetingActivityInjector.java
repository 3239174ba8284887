/*
 * Assigns the given MyVisitsIntents to a MeetingsFragment's navigator field, which must be visible
 * from this package.
 */
package com.dravono.apps.feature.myvisits.meet.meeting;

import com.dravono.apps.feature.myvisits.MyVisitsIntents;

public final class MeetingActivityInjector {
  public static void injectRouter(MeetingsFragment instance, MyVisitsIntents router) {
    instance.navigator = router;
  }
}
