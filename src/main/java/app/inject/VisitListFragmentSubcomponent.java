/*
 * Dagger-Android injector for VisitListFragment, created through its nested
 * AndroidInjector.Factory builder.
 */
package app.inject;

import dagger.android.AndroidInjector;
import people.VisitListFragment;

public interface VisitListFragmentSubcomponent extends AndroidInjector<VisitListFragment> {
  interface Builder extends AndroidInjector.Factory<VisitListFragment> {}
}
