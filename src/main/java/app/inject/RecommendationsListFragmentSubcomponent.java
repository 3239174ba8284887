/*
 * Dagger Android injector for RecommendationsListFragment; the nested Builder creates one from a
 * fragment instance.
 */
package app.inject;

import com.dravono.apps.feature.items.list.RecommendationsListFragment;
import dagger.android.AndroidInjector;

public interface RecommendationsListFragmentSubcomponent extends AndroidInjector<RecommendationsListFragment> {
  interface Builder extends AndroidInjector.Factory<RecommendationsListFragment> {}
}
