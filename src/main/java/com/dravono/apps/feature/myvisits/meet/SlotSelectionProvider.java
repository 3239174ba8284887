package com.dravono.apps.feature.myvisits.meet;

import ci.f_2;
import ij.a_2;

import java.util.List;

public final class SlotSelectionProvider implements SlotPickerViewModel.SlotPickerViewModelFactory {
  private final SlotSelectionFactory factory;

  /**
   * The constructor is package-private, so outside this package instances come only through
   * provide().
   */
  SlotSelectionProvider(SlotSelectionFactory factory) {
    this.factory = factory;
  }

  public static a_2<SlotPickerViewModel.SlotPickerViewModelFactory> provide(SlotSelectionFactory factory) {
    return f_2.a(new SlotSelectionProvider(factory));
  }

  /**
   * t is the slot list and u the selected slot; both go to build() unchanged.
   */
  @Override
  public SlotPickerViewModel create(List<Slot> t, Slot u) {
    return factory.build(t, u);
  }
}
