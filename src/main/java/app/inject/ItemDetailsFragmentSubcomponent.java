/*
 * Injects members into ProductDetailsFragment; Builder is the AndroidInjector.Factory creating
 * this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.items.details.ProductDetailsFragment;

import dagger.android.AndroidInjector;

public interface ItemDetailsFragmentSubcomponent extends AndroidInjector<ProductDetailsFragment> {


  interface Builder extends AndroidInjector.Factory<ProductDetailsFragment> {

  }
}
