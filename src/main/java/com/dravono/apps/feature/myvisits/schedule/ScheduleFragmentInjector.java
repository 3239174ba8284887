/*
 * Assigns a MyVisitsIntents to a ScheduleFragment's navigator field, which must be visible from
 * this package.
 */
package com.dravono.apps.feature.myvisits.schedule;

import com.dravono.apps.feature.myvisits.MyVisitsIntents;

public final class ScheduleFragmentInjector {
  public static void injectRouter(ScheduleFragment instance, MyVisitsIntents router) {
    instance.navigator = router;
  }
}
