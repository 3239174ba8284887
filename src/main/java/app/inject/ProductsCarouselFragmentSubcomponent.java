/*
 * Injects members into ProductsCarouselFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.items.details.ProductsCarouselFragment;

import dagger.android.AndroidInjector;

public interface ProductsCarouselFragmentSubcomponent extends AndroidInjector<ProductsCarouselFragment> {


  interface Builder extends AndroidInjector.Factory<ProductsCarouselFragment> {

  }
}
