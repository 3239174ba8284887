package app.inject;

import com.dravono.apps.android.notification.FirebaseService;

/**
 * Targets a service, FirebaseService, rather than an activity or fragment.
 */
public interface FirebaseServiceSubcomponent extends ai.b_2<FirebaseService> {
  interface Builder extends ai.b_2.a_2<FirebaseService> {}
}
