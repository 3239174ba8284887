/*
 * Its type argument is MyVisitsExhibitorFragment, so inject and Builder's create both take that
 * fragment type.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.exhibitor.MyVisitsExhibitorFragment;
import dagger.android.AndroidInjector;

public interface ExhibitorVisitFragmentSubcomponent extends AndroidInjector<MyVisitsExhibitorFragment> {
  interface Builder extends AndroidInjector.Factory<MyVisitsExhibitorFragment> {}
}
