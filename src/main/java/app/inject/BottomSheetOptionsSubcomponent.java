/*
 * Dagger Android injector whose type argument is BindingBottomSheetMenuFragment; Builder's create
 * receives that fragment and returns the injector.
 */
package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BindingBottomSheetMenuFragment;
import dagger.android.AndroidInjector;

public interface BottomSheetOptionsSubcomponent extends AndroidInjector<BindingBottomSheetMenuFragment> {
  interface Builder extends AndroidInjector.Factory<BindingBottomSheetMenuFragment> {}
}
