package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BindingBottomSheetMenuFragment;

/**
 * Bound to BindingBottomSheetMenuFragment, distinct from BottomSheetMenuFragment's interface.
 */
public interface BottomSheetOptionsSubcomponent extends ai.b_2<BindingBottomSheetMenuFragment> {
  interface Builder extends ai.b_2.a_2<BindingBottomSheetMenuFragment> {}
}
