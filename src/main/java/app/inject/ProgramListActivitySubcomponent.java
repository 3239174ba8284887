/*
 * Injects ProgramListActivity members; the nested Builder creates this injector from an activity
 * instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramListActivity;
import dagger.android.AndroidInjector;

public interface ProgramListActivitySubcomponent extends AndroidInjector<ProgramListActivity> {
  interface Builder extends AndroidInjector.Factory<ProgramListActivity> {}
}
