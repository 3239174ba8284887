package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoListFragment;

/**
 * Targets BravanoListFragment, although the interface name says "Screen".
 */
public interface BravanoListScreenSubcomponent extends ai.b_2<BravanoListFragment> {
  interface Builder extends ai.b_2.a_2<BravanoListFragment> {}
}
