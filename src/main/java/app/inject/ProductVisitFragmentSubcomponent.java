package app.inject;

import com.dravono.apps.feature.myvisits.product.ProductVisitFragment;

/**
 * Bound to ProductVisitFragment; change both type arguments together.
 */
public interface ProductVisitFragmentSubcomponent extends ai.b_2<ProductVisitFragment> {
  interface Builder extends ai.b_2.a_2<ProductVisitFragment> {}
}
