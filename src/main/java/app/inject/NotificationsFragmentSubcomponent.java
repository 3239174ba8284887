package app.inject;

import com.dravono.apps.android.ui.notification.NotificationsFragment;

/**
 * Serves NotificationsFragment; keep the outer and Builder type arguments identical.
 */
public interface NotificationsFragmentSubcomponent extends ai.b_2<NotificationsFragment> {
  interface Builder extends ai.b_2.a_2<NotificationsFragment> {}
}
