/*
 * Dagger Android injector for EventFragment; Builder creates one from the fragment to inject.
 */
package app.inject;

import com.dravono.apps.feature.community.event.details.EventFragment;
import dagger.android.AndroidInjector;

public interface EventFragmentSubcomponent extends AndroidInjector<EventFragment> {
  interface Builder extends AndroidInjector.Factory<EventFragment> {}
}
