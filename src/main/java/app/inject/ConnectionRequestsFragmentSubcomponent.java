/*
 * Injects ConnectionRequestsFragment members; Builder, an AndroidInjector.Factory of the same
 * type, creates the injector from that fragment.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsFragment;
import dagger.android.AndroidInjector;

public interface ConnectionRequestsFragmentSubcomponent
    extends AndroidInjector<ConnectionRequestsFragment> {
  interface Builder extends AndroidInjector.Factory<ConnectionRequestsFragment> {}
}
