package app.inject;

import com.dravono.apps.feature.people.list.criteria.SearchCriteriaFragment;

/**
 * Bound to SearchCriteriaFragment; change the outer and Builder type arguments together.
 */
public interface SearchCriteriaFragmentSubcomponent extends ai.b_2<SearchCriteriaFragment> {
  interface Builder extends ai.b_2.a_2<SearchCriteriaFragment> {}
}
