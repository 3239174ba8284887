package app.inject;

import com.dravono.apps.feature.items.list.ProductsActivity;

/**
 * Serves ProductsActivity; the Builder's type argument must name the same class.
 */
public interface ProductsActivitySubcomponent extends ai.b_2<ProductsActivity> {
  interface Builder extends ai.b_2.a_2<ProductsActivity> {}
}
