package app.inject;

import com.dravono.apps.feature.myvisits.schedule.ScheduleFragment;

/**
 * Bound to ScheduleFragment; keep the outer and Builder type arguments identical.
 */
public interface ScheduleFragmentSubcomponent extends ai.b_2<ScheduleFragment> {
  interface Builder extends ai.b_2.a_2<ScheduleFragment> {}
}
