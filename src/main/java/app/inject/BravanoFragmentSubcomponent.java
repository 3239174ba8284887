package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoFragment;
import dagger.android.AndroidInjector;

/**
 * Serves BravanoFragment, which is distinct from BravanoListFragment's interface.
 */
public interface BravanoFragmentSubcomponent extends AndroidInjector<BravanoFragment> {
  interface Builder extends AndroidInjector.Factory<BravanoFragment> {}
}
