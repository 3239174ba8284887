/*
 * Dagger Android injector for ProductVisitFragment; the nested Builder creates one from a fragment
 * instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.product.ProductVisitFragment;
import dagger.android.AndroidInjector;

public interface ProductVisitFragmentSubcomponent extends AndroidInjector<ProductVisitFragment> {
  interface Builder extends AndroidInjector.Factory<ProductVisitFragment> {}
}
