/*
 * Writes the slot picker view model factory into the meetingViewModelFactory field of a
 * SelectSlotFragment.
 */
package com.dravono.apps.feature.myvisits.meet;

public final class SelectSlotFragmentInjector {
  public static void injectSlotListener(SelectSlotFragment receiver,
      SlotPickerViewModel.SlotPickerViewModelFactory meetingViewModelFactory) {
    receiver.meetingViewModelFactory = meetingViewModelFactory;
  }
}
