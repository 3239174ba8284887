/*
 * Injects BottomSheetMenuFragment members through Dagger Android; the nested Builder creates the
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment;
import dagger.android.AndroidInjector;

public interface BottomSheetDialogSubcomponent extends AndroidInjector<BottomSheetMenuFragment> {
  interface Builder extends AndroidInjector.Factory<BottomSheetMenuFragment> {}
}
