package app.inject;

import com.dravono.apps.feature.myvisits.exhibitor.MyVisitsExhibitorFragment;

/**
 * Bound to MyVisitsExhibitorFragment; the interface name does not match the class.
 */
public interface ExhibitorVisitFragmentSubcomponent extends ai.b_2<MyVisitsExhibitorFragment> {
  interface Builder extends ai.b_2.a_2<MyVisitsExhibitorFragment> {}
}
