/*
 * Dagger Android injector for NotificationsFragment; Builder creates it from the fragment to be
 * injected.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.NotificationsFragment;
import dagger.android.AndroidInjector;

public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
  interface Builder extends AndroidInjector.Factory<NotificationsFragment> {}
}
