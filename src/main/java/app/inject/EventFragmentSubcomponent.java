package app.inject;

import com.dravono.apps.feature.community.event.details.EventFragment;

/**
 * Serves EventFragment; its sibling for EventListFragment is a separate interface.
 */
public interface EventFragmentSubcomponent extends ai.b_2<EventFragment> {
  interface Builder extends ai.b_2.a_2<EventFragment> {}
}
