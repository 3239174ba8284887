package app.inject;

import com.dravono.apps.feature.items.list.RecommendationsListFragment;

/**
 * Serves RecommendationsListFragment; change the outer and Builder type arguments together.
 */
public interface RecommendationsListFragmentSubcomponent extends ai.b_2<RecommendationsListFragment> {
  interface Builder extends ai.b_2.a_2<RecommendationsListFragment> {}
}
