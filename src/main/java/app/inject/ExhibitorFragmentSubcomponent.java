package app.inject;

import com.dravono.apps.feature.bravano.details.ExhibitorFragment;

/**
 * Serves ExhibitorFragment, the details screen; the list screens have separate interfaces.
 */
public interface ExhibitorFragmentSubcomponent extends ai.b_2<ExhibitorFragment> {
  interface Builder extends ai.b_2.a_2<ExhibitorFragment> {}
}
