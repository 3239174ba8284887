/*
 * Injects members into ProductsFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.items.list.ProductsFragment;

import dagger.android.AndroidInjector;

public interface ProductsFragmentSubcomponent extends AndroidInjector<ProductsFragment> {


  interface Builder extends AndroidInjector.Factory<ProductsFragment> {

  }
}
