/*
 * Dagger Android injector for SearchCriteriaFragment; Builder's create takes that fragment and
 * returns the injector.
 */
package app.inject;

import com.dravono.apps.feature.people.list.criteria.SearchCriteriaFragment;
import dagger.android.AndroidInjector;

public interface SearchCriteriaFragmentSubcomponent extends AndroidInjector<SearchCriteriaFragment> {
  interface Builder extends AndroidInjector.Factory<SearchCriteriaFragment> {}
}
