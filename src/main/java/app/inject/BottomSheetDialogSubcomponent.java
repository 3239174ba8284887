package app.inject;

import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment;

/**
 * Bound to BottomSheetMenuFragment, not a dialog class as the name suggests.
 */
public interface BottomSheetDialogSubcomponent extends ai.b_2<BottomSheetMenuFragment> {
  interface Builder extends ai.b_2.a_2<BottomSheetMenuFragment> {}
}
