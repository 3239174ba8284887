/*
 * Dagger Android injector for VonageVideoActivity; Builder creates it from the activity to inject.
 */
package app.inject;

import com.dravono.apps.feature.chat.video.VonageVideoActivity;
import dagger.android.AndroidInjector;

public interface VonageVideoActivitySubcomponent extends AndroidInjector<VonageVideoActivity> {
  interface Builder extends AndroidInjector.Factory<VonageVideoActivity> {}
}
