package app.inject;

import com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsFragment;

/**
 * Serves ConnectionRequestsFragment; the Builder below must name that same class.
 */
public interface ConnectionRequestsFragmentSubcomponent
    extends ai.b_2<ConnectionRequestsFragment> {
  interface Builder extends ai.b_2.a_2<ConnectionRequestsFragment> {}
}
