package app.inject;

import com.dravono.apps.feature.bravano.products.ExhibitorProductsFragment;

/**
 * Serves ExhibitorProductsFragment; the Builder must repeat that type argument.
 */
public interface ExhibitorProductsFragmentSubcomponent extends ai.b_2<ExhibitorProductsFragment> {
  interface Builder extends ai.b_2.a_2<ExhibitorProductsFragment> {}
}
