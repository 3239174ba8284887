/*
 * Dagger Android injector for ExhibitorProductsFragment; Builder's create takes that fragment and
 * returns this injector.
 */
package app.inject;

import com.dravono.apps.feature.bravano.products.ExhibitorProductsFragment;
import dagger.android.AndroidInjector;

public interface ExhibitorProductsFragmentSubcomponent extends AndroidInjector<ExhibitorProductsFragment> {
  interface Builder extends AndroidInjector.Factory<ExhibitorProductsFragment> {}
}
