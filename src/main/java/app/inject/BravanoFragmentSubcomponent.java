package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoFragment;

/**
 * Serves BravanoFragment, which is distinct from BravanoListFragment's interface.
 */
public interface BravanoFragmentSubcomponent extends ai.b_2<BravanoFragment> {
  interface Builder extends ai.b_2.a_2<BravanoFragment> {}
}
