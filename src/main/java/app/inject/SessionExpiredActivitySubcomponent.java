/*
 * Dagger Android injector for SessionExpiredActivity; Builder creates it from the activity to
 * inject.
 */
package app.inject;

import com.dravono.apps.android.ui.main.SessionExpiredActivity;
import dagger.android.AndroidInjector;

public interface SessionExpiredActivitySubcomponent extends AndroidInjector<SessionExpiredActivity> {
  interface Builder extends AndroidInjector.Factory<SessionExpiredActivity> {}
}
