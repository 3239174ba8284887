/*
 * Injects EventListFragment members; its Builder factory takes the fragment and returns this
 * injector.
 */
package app.inject;

import com.dravono.apps.feature.community.event.list.EventListFragment;
import dagger.android.AndroidInjector;

public interface EventListFragmentSubcomponent extends AndroidInjector<EventListFragment> {
  interface Builder extends AndroidInjector.Factory<EventListFragment> {}
}
