package app.inject;

import com.dravono.apps.feature.bravano.linked.LinkedBravanoListFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for LinkedBravanoListFragment; Builder is the factory keyed to it.
 */
public interface LinkedBravanoListFragmentSubcomponent extends AndroidInjector<LinkedBravanoListFragment> {


  interface Builder extends AndroidInjector.Factory<LinkedBravanoListFragment> {

  }
}
