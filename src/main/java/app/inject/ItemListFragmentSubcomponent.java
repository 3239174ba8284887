/*
 * Injects members into ProductsFragment2; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.items.list.ProductsFragment2;

import dagger.android.AndroidInjector;

public interface ItemListFragmentSubcomponent extends AndroidInjector<ProductsFragment2> {


  interface Builder extends AndroidInjector.Factory<ProductsFragment2> {

  }
}
