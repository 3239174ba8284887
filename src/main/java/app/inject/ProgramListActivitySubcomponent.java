package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramListActivity;

/**
 * Serves ProgramListActivity; change the outer and Builder type arguments together.
 */
public interface ProgramListActivitySubcomponent extends ai.b_2<ProgramListActivity> {
  interface Builder extends ai.b_2.a_2<ProgramListActivity> {}
}
