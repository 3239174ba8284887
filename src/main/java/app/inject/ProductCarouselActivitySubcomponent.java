package app.inject;

import com.dravono.apps.feature.items.details.ProductCarouselActivity;

/**
 * Serves ProductCarouselActivity; change the outer and Builder type arguments together.
 */
public interface ProductCarouselActivitySubcomponent extends ai.b_2<ProductCarouselActivity> {
  interface Builder extends ai.b_2.a_2<ProductCarouselActivity> {}
}
