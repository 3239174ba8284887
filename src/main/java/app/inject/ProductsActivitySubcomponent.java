/*
 * Injects ProductsActivity members; Builder creates this injector from the activity to inject.
 */
package app.inject;

import com.dravono.apps.feature.items.list.ProductsActivity;
import dagger.android.AndroidInjector;

public interface ProductsActivitySubcomponent extends AndroidInjector<ProductsActivity> {
  interface Builder extends AndroidInjector.Factory<ProductsActivity> {}
}
