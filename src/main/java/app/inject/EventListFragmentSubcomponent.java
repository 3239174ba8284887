package app.inject;

import com.dravono.apps.feature.community.event.list.EventListFragment;

/**
 * Serves EventListFragment; EventFragment has its own separate interface.
 */
public interface EventListFragmentSubcomponent extends ai.b_2<EventListFragment> {
  interface Builder extends ai.b_2.a_2<EventListFragment> {}
}
