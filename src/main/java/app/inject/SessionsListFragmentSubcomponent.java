/*
 * Typed on SessionListFragment, so inject and Builder's create both take that fragment.
 */
package app.inject;

import com.dravono.apps.feature.sessions.list.SessionListFragment;
import dagger.android.AndroidInjector;

public interface SessionsListFragmentSubcomponent extends AndroidInjector<SessionListFragment> {
  interface Builder extends AndroidInjector.Factory<SessionListFragment> {}
}
