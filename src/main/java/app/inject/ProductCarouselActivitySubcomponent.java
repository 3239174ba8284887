/*
 * Injects ProductCarouselActivity members; Builder's create takes the activity and returns this
 * injector.
 */
package app.inject;

import com.dravono.apps.feature.items.details.ProductCarouselActivity;
import dagger.android.AndroidInjector;

public interface ProductCarouselActivitySubcomponent extends AndroidInjector<ProductCarouselActivity> {
  interface Builder extends AndroidInjector.Factory<ProductCarouselActivity> {}
}
