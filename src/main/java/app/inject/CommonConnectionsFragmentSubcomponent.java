/*
 * Dagger Android injector for CommonConnectionsFragment; the nested Builder creates one from a
 * fragment instance.
 */
package app.inject;

import com.dravono.apps.feature.people.connection.CommonConnectionsFragment;
import dagger.android.AndroidInjector;

public interface CommonConnectionsFragmentSubcomponent extends AndroidInjector<CommonConnectionsFragment> {
  interface Builder extends AndroidInjector.Factory<CommonConnectionsFragment> {}
}
