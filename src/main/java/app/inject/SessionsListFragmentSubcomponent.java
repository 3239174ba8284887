package app.inject;

import com.dravono.apps.feature.sessions.list.SessionListFragment;

/**
 * Bound to SessionListFragment; the singular class name differs from this interface.
 */
public interface SessionsListFragmentSubcomponent extends ai.b_2<SessionListFragment> {
  interface Builder extends ai.b_2.a_2<SessionListFragment> {}
}
