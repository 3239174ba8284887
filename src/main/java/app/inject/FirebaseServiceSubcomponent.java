/*
 * Dagger Android injector for FirebaseService; Builder creates it from the service instance to
 * inject.
 */
package app.inject;

import com.dravono.apps.android.notification.FirebaseService;
import dagger.android.AndroidInjector;

public interface FirebaseServiceSubcomponent extends AndroidInjector<FirebaseService> {
  interface Builder extends AndroidInjector.Factory<FirebaseService> {}
}
