package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoListFragment;
import dagger.android.AndroidInjector;

/**
 * Targets BravanoListFragment, although the interface name says "Screen".
 */
public interface BravanoListScreenSubcomponent extends AndroidInjector<BravanoListFragment> {
  interface Builder extends AndroidInjector.Factory<BravanoListFragment> {}
}
