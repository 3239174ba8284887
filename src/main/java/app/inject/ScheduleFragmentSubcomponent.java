/*
 * Injects ScheduleFragment members; Builder creates this injector from the fragment to inject.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.schedule.ScheduleFragment;
import dagger.android.AndroidInjector;

public interface ScheduleFragmentSubcomponent extends AndroidInjector<ScheduleFragment> {
  interface Builder extends AndroidInjector.Factory<ScheduleFragment> {}
}
