package app.inject;

import com.dravono.apps.feature.people.connection.CommonConnectionsFragment;

/**
 * Bound to CommonConnectionsFragment; the Builder's type argument must match.
 */
public interface CommonConnectionsFragmentSubcomponent extends ai.b_2<CommonConnectionsFragment> {
  interface Builder extends ai.b_2.a_2<CommonConnectionsFragment> {}
}
